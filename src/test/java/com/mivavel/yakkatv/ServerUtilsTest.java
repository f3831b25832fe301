/*
 * Robolectric tests of ServerUtils, which maps list positions to server db types, names and icons,
 * launches the player and releases portal clients. Without a config file the built-in list
 * applies; serverConfigReplacesTheDefaults writes server_config.json so ServerConfigManager's list
 * takes its place. Icons are compared by Drawable.ConstantState, since drawables loaded from the
 * same resource share one, so assertSame tells whether two icons come from the same source.
 */
package com.mivavel.yakkatv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.mivavel.stalker.iptv.R;
import com.mivavel.vision.protocol2.utils.LoadChannelUtils;
import com.mivavel.yakkatv.databases.DbManager;
import com.mivavel.yakkatv.databases.dao.ServerInfo;
import com.mivavel.yakkatv.server.helpers.ServerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import nes.com.core.ClientManager;
import nes.com.xstreamcode.core.XstreamCodeManager;
import nes.com.xtreamretrofit2stalker.StalkerApiManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void writeConfig(String json) throws IOException {
        // FileWriter overwrites any earlier config; the file sits in the app's files folder, where
        // ServerConfigManager reads it.
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), "server_config.json"))) {
            writer.write(json);
        }
    }

    private Drawable.ConstantState icon(int res) {
        return app.getDrawable(res).getConstantState();
    }

    @Test
    public void defaultsMapPositionsAndNameTheList() {
        // With no config, position 0 maps to type 1, 4 to 0 and 7 to 9, and position 8, past the
        // eight defaults, gives -2.
        assertEquals(1, ServerUtils.mapServerType(0));
        assertEquals(0, ServerUtils.mapServerType(4));
        assertEquals(9, ServerUtils.mapServerType(7));
        assertEquals(-2, ServerUtils.mapServerType(8));
        assertEquals(Arrays.asList("Xtream Code Stalker", "Xtream Code (user/password)", "TVClub", "M3U HTML",
                "Informir", "M3U Web", "Yaka", "MiTV"), ServerUtils.getServerNames(app));
    }

    @Test
    public void serverConfigReplacesTheDefaults() throws IOException {
        File icon = new File(app.getFilesDir(), "vision.png");
        Files.copy(Paths.get("src/main/res/drawable/ic_server_add.png"), icon.toPath());
        // The config lists type 8 with an icon file and type 4 without one, in that order.
        writeConfig("{\"server\":[{\"db_type\":8,\"icon\":\"" + icon.getPath() + "\"},{\"db_type\":4}]}");

        // Positions now follow the config order, and the third position, past its two entries,
        // gives -2.
        assertEquals(8, ServerUtils.mapServerType(0));
        assertEquals(4, ServerUtils.mapServerType(1));
        assertEquals(-2, ServerUtils.mapServerType(2));
        assertEquals(Arrays.asList("Vision", "TVClub"), ServerUtils.getServerNames(app));
        // Type 8 gets the icon loaded from the configured file, so its state differs from the
        // default; type 4 has no icon in the config and falls back to ic_server_default.
        assertNotSame(icon(R.drawable.ic_server_default), ServerUtils.getServerIcon(app, 8).getConstantState());
        assertSame(icon(R.drawable.ic_server_default), ServerUtils.getServerIcon(app, 4).getConstantState());
    }

    @Test
    public void entryIconsComeFromTypeThenAddress() {
        // A null entry shows the add icon.
        assertSame(icon(R.drawable.ic_server_add), ServerUtils.getEntryIcon(app, null).getConstantState());
        // Type -2 entries pick their icon from the address: this host gets the default icon,
        // another host gets the add icon.
        assertSame(icon(R.drawable.ic_server_default),
                ServerUtils.getEntryIcon(app, new ServerInfo(-2, "iptv.provider.example:8080")).getConstantState());
        assertSame(icon(R.drawable.ic_server_add),
                ServerUtils.getEntryIcon(app, new ServerInfo(-2, "other.example:8080")).getConstantState());
        // getServerIconForUrl returns -1 for an empty URL.
        assertEquals(-1, ServerUtils.getServerIconForUrl(""));
    }

    @Test
    public void launchPlayerOpensPlayerActivityAndFinishesTheCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServerUtils.launchPlayer(caller);

        Intent started = shadowOf(caller).getNextStartedActivity();
        // The started intent targets PlayerActivity, and the caller is finishing, so it leaves the
        // back stack.
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(caller.isFinishing());
        // PlayerActivity itself starts from that intent without finishing.
        assertFalse(Robolectric.buildActivity(PlayerActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void deInitServerReleasesTheClientsOfItsType() {
        StalkerApiManager stalker = StalkerApiManager.getInstance();
        ClientManager client = ClientManager.getInstance();
        XstreamCodeManager xstream = XstreamCodeManager.getInstance();
        LoadChannelUtils channels = LoadChannelUtils.getInstance();

        // Type 5 releases neither StalkerApiManager nor LoadChannelUtils, so both getInstance
        // calls return the same objects.
        ServerUtils.deInitServer(5);
        assertSame(stalker, StalkerApiManager.getInstance());
        assertSame(channels, LoadChannelUtils.getInstance());

        // Type 7 releases StalkerApiManager, XstreamCodeManager and LoadChannelUtils but keeps
        // ClientManager; a released singleton makes the next getInstance build a new one.
        ServerUtils.deInitServer(7);
        assertNotSame(stalker, StalkerApiManager.getInstance());
        assertSame(client, ClientManager.getInstance());
        assertNotSame(xstream, XstreamCodeManager.getInstance());
        assertNotSame(channels, LoadChannelUtils.getInstance());

        // Both references are read again so the type 6 checks compare against the current objects.
        client = ClientManager.getInstance();
        channels = LoadChannelUtils.getInstance();
        // Type 6 stops ClientManager and leaves LoadChannelUtils alone.
        ServerUtils.deInitServer(6);
        assertNotSame(client, ClientManager.getInstance());
        assertSame(channels, LoadChannelUtils.getInstance());
    }

    @Test
    public void yakaServerIsType6() {
        // isYakaServer is true only while DbManager's stored type is 6, and false both before any
        // type is set and for type 1.
        assertFalse(ServerUtils.isYakaServer());
        DbManager.setServerType(6);
        assertTrue(ServerUtils.isYakaServer());
        DbManager.setServerType(1);
        assertFalse(ServerUtils.isYakaServer());
    }
}
