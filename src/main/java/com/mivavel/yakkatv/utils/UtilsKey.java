/*
 * Reads and writes sysfs files to get device identifiers. Keys are fetched by writing a key name
 * to the unifykeys name file and then reading the unifykeys read file. The Ethernet MAC falls back
 * to eth0's address file when no key value is found.
 */
package com.mivavel.yakkatv.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class UtilsKey {


    private static final String logTag = UtilsKey.class.getSimpleName();

    /**
     * Returns 0 when the value was written, and -1 when the path is missing or writing fails.
     */
    public static int writeSysfs(String path, String val) {
        Log.i(logTag, "writeSysfs path:" + path + " value:" + val);
        if (!new File(path).exists()) {
            Log.e(logTag, "File not found: " + path);
            return -1;
        }
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(path), 64);
            try {
                bw.write(val);
                // The finally block still closes the writer before this result is returned.
                return 0;
            } finally {
                bw.close();
            }
        } catch (IOException e) {
            Log.e(logTag, "IO Exception when write: " + path, e);
            return -1;
        }
    }


    public static String getEthernetMacAddr() {
        // An empty result means the key store gave nothing.
        String sysMacInfo = getOtp("mac",false);

        if(sysMacInfo.length() == 0)
        {
            // The fallback reads the kernel's eth0 address file.
            sysMacInfo = UtilsKey.readSysfs("/sys/class/net/eth0/address");
        }
        Log.i(logTag, "getEthernetMacAddr in:" + sysMacInfo);

        return sysMacInfo;
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // Returns "" when there is no connection info.
        return (info == null) ? "" : info.getMacAddress();
    }



    /**
     * Returns "" when the file is missing or reading fails.
     */
    public static String readSysfs(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Log.e(logTag, "File not found: " + path);
        } else {
            StringBuilder value = new StringBuilder();
            Log.i(logTag, "readSysfs path:" + path);
            try {
                FileReader fr = new FileReader(path);
                BufferedReader br = new BufferedReader(fr);
                String str = null;
                // Lines are joined with no separator, so a multi-line file becomes one string.
                while ((str = br.readLine()) != null) {
                    if (str != null) {
                        value.append(str);
                    }
                }
                fr.close();
                br.close();
                return value.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private static String getOtp(String name,boolean decrypt) {
        // Writing the key name selects which key the read file returns next, so the read must
        // follow a successful write.
        if (0 == writeSysfs("/sys/class/unifykeys/name", name)) {
            String sysinfo = readSysfs("/sys/class/unifykeys/read");
            Log.i(logTag, "getOtp in = " + sysinfo);
            // When decrypt is true, the raw text is passed through DecodeUtils.decode before being
            // returned.
            return (decrypt)?new String(DecodeUtils.decode(sysinfo)):sysinfo;
        } else {
            return "";
        }
    }

    public static String getSerialNumber() {
        String serialNumber = getOtp("SERIALNO",true);

        if(serialNumber.length() == 0)
        {
            serialNumber= "";
        }
        Log.i(logTag, "getSerialNumber in = " + serialNumber);
        return serialNumber;

    }

}
