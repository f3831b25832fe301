/*
 * Reads Android system properties by running the getprop command and parsing its output. The
 * product checks compare the product-name property against fixed suffix strings.
 */
package com.mivavel.yakkatv.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SystemProperties {
    private final static String logTag = SystemProperties.class.getSimpleName();
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static boolean getIsME036() {
        // The result depends only on comparing string literals, so no property is read unless
        // those literals match.
        if (TextUtils.isEmpty("_eu150"))
            return false;
        else if (!"_eu150".equals("_me036"))
            return false;
        else
            return !SystemProperties.getSystemProperty("ro.sen5.product.name").contains("_eu150".toUpperCase());
    }

    public static boolean productNameMatches(String str) {
        if ("AS113".equals(str) || "AS122".equals(str)) {
            // Both paths perform the same substring test on the product-name property.
            return SystemProperties.getSystemProperty("ro.sen5.product.name").contains(str);
        }
        return SystemProperties.getSystemProperty("ro.sen5.product.name").contains(str);
    }

    /**
     * Returns the first matching value, or "" when the key is empty, nothing matches or reading
     * fails.
     */
    public static String getSystemProperty(String key) {
        InputStream inputStream = null;
        InputStreamReader reader = null;
        BufferedReader input = null;
        Process process = null;
        String ret = "";

        if (TextUtils.isEmpty(key))
            return ret;

        try {
            // Runs getprop with no arguments, so every property is listed and filtered here.
            process = Runtime.getRuntime().exec("getprop");
            inputStream = process.getInputStream();
            reader = new InputStreamReader(inputStream);
            input = new BufferedReader(reader);
            String line;
            while ((line = input.readLine()) != null) {
                line = line.trim();
                // Uses a substring match, so a key that is part of a longer property name can
                // match that property.
                if (line.contains(key)) {
                    // Takes the text between the first and second colon and removes brackets and
                    // spaces. For example, "[some.key]: [a b]" gives "ab".
                    String[] strings = line.split(":");
                    if (!TextUtils.isEmpty(strings[1])) {
                        ret = strings[1].replace("[", "").replace("]", "").replace(" ", "");
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the reader chain and destroys the process even after an error.
            SystemProperties.closeQuietly(input);
            SystemProperties.closeQuietly(reader);
            SystemProperties.closeQuietly(inputStream);
            if (process != null)
                process.destroy();
        }
        return ret;
    }


    public static boolean isAs063Mismatch()
    {
        LogUtils.debug(logTag, "isAS063 : " + "_eu150".toUpperCase());
        LogUtils.debug(logTag, "isAS063 : " + getSystemProperty("ro.sen5.product.name"));

        if (TextUtils.isEmpty("_eu150")) {

            return false;
        }
        if("_eu150".equals("_as063"))
        return !getSystemProperty("ro.sen5.product.name").contains("_eu150".toUpperCase());

        return false;

    }
}
