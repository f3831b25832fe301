/*
 * Robolectric tests of the app's content provider through a ContentResolver, covering a channel
 * table and a server-info table under one authority. Each test inserts rows, reads a column back
 * as one joined string, then updates or deletes and checks that string again. Together they pin
 * down that updates report the number of matched rows, that the two tables are cleared
 * independently, and which URIs getType accepts.
 */
package com.mivavel.yakkatv;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ChannelProviderTest {
    private static final Uri CHANNELS = Uri.parse("content://com.sen5.iptv.providereu150/channel_url");
    private static final Uri SERVERS = Uri.parse("content://com.sen5.iptv.providereu150/server_info_url");

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static ContentValues channel(String url, String type) {
        ContentValues values = new ContentValues();
        values.put("URL", url);
        values.put("TYPE", type);
        return values;
    }

    /**
     * Joins one column of every row in query order, each value followed by ';', so two rows read
     * "a;b;" and no rows read the empty string; getColumnIndexOrThrow fails the test if the column
     * is missing.
     */
    private String read(Uri uri, String column) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            while (cursor.moveToNext())
                rows.append(cursor.getString(cursor.getColumnIndexOrThrow(column))).append(';');
        }
        return rows.toString();
    }

    @Test
    public void channelsAreInsertedQueriedUpdatedAndCleared() {
        assertNotNull(resolver.insert(CHANNELS, channel("http://a.example/1.ts", "live")));
        resolver.insert(CHANNELS, channel("http://a.example/2.ts", "vod"));
        assertEquals("http://a.example/1.ts;http://a.example/2.ts;", read(CHANNELS, "URL"));
        assertEquals("live;vod;", read(CHANNELS, "TYPE"));

        // The selection matches only the second row, so exactly one row changes and the first
        // keeps its URL.
        assertEquals(1, resolver.update(CHANNELS, channel("http://b.example/2.ts", "live"), "URL = ?",
                new String[]{"http://a.example/2.ts"}));
        assertEquals("http://a.example/1.ts;http://b.example/2.ts;", read(CHANNELS, "URL"));
        // For an item URI carrying a row id, the update changes no rows and returns zero.
        assertEquals(0, resolver.update(Uri.parse("content://com.sen5.iptv.providereu150/channel/1"),
                channel("x", "x"), null, null));

        resolver.delete(CHANNELS, null, null);
        assertEquals("", read(CHANNELS, "URL"));
    }

    @Test
    public void serversAreStoredApartFromChannels() {
        ContentValues server = new ContentValues();
        server.put("mac", "00:11:22:33:44:55");
        server.put("server_url", "http://portal.example/c/");
        resolver.insert(SERVERS, server);
        resolver.insert(CHANNELS, channel("http://a.example/1.ts", "live"));

        server.put("server_url", "http://portal2.example/c/");
        // With no selection the update applies to every server row; only one was inserted, so the
        // count is 1.
        assertEquals(1, resolver.update(SERVERS, server, null, null));
        assertEquals("http://portal2.example/c/;", read(SERVERS, "server_url"));

        resolver.delete(SERVERS, null, null);
        assertEquals("", read(SERVERS, "mac"));
        assertEquals("http://a.example/1.ts;", read(CHANNELS, "URL"));
    }

    @Test
    public void getTypeTellsTableFromRow() {
        assertEquals("vnd.android.cursor.dir/com.sen5.iptv.providereu150", resolver.getType(CHANNELS));
        assertEquals("vnd.android.cursor.item/com.sen5.iptv.providereu150",
                resolver.getType(Uri.parse("content://com.sen5.iptv.providereu150/channel/7")));
        // getType throws IllegalArgumentException for the server URI, while the channel list and a
        // single channel row get the dir and item types.
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(SERVERS));
    }
}
