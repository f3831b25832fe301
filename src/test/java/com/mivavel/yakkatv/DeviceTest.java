/*
 * Robolectric tests of SystemProperties and UtilsKey: property lookup, product-name matching,
 * writing and reading sysfs-style files, and reading device identifiers. The sysfs test uses a
 * JUnit temporary folder, so each run writes to fresh files.
 */
package com.mivavel.yakkatv;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mivavel.yakkatv.utils.SystemProperties;
import com.mivavel.yakkatv.utils.UtilsKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The box's properties come from stubs/getprop and stubs/build.prop.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void propertiesComeFromGetprop() {
        assertEquals("AS113_EU150", SystemProperties.getSystemProperty("ro.sen5.product.name"));
        // Unknown and empty keys both come back as an empty string, not null.
        assertEquals("", SystemProperties.getSystemProperty("ro.product.unknown"));
        assertEquals("", SystemProperties.getSystemProperty(""));
        assertTrue(SystemProperties.productNameMatches("AS113"));
        assertFalse(SystemProperties.productNameMatches("AS122"));
        assertFalse(SystemProperties.getIsME036());
        assertFalse(SystemProperties.isAs063Mismatch());
    }

    @Test
    public void sysfsFilesAreWrittenAndRead() throws Exception {
        File file = folder.newFile("enable");
        // writeSysfs returns 0 on success; reading back "1\n2" yields "12", so readSysfs joins
        // lines without their line breaks.
        assertEquals(0, UtilsKey.writeSysfs(file.getPath(), "1\n2"));
        assertEquals("12", UtilsKey.readSysfs(file.getPath()));

        String missing = new File(folder.getRoot(), "missing").getPath();
        // The folder exists but the file does not: the write returns -1 and the later read gives
        // an empty string.
        assertEquals(-1, UtilsKey.writeSysfs(missing, "1"));
        assertEquals("", UtilsKey.readSysfs(missing));
    }

    @Test
    public void deviceIdsWithoutTheKeyStore() {
        // Without a key store the serial number is empty, and the Ethernet MAC equals what the
        // sysfs address file reads.
        assertEquals("", UtilsKey.getSerialNumber());
        assertEquals(UtilsKey.readSysfs("/sys/class/net/eth0/address"), UtilsKey.getEthernetMacAddr());

        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The Wi-Fi MAC is set through Robolectric shadows, so getWifiMacAddress must read it from
        // WifiManager's connection info.
        shadowOf(info).setMacAddress("02:11:22:33:44:55");
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("02:11:22:33:44:55", UtilsKey.getWifiMacAddress(RuntimeEnvironment.getApplication()));
    }
}
