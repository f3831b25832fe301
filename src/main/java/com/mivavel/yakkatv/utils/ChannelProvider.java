/*
 * Exposes an SQLite database with a channel table and a server table through a ContentProvider.
 * The UriMatcher turns a URI into a code: 1 selects the channel table, 3 selects the server table,
 * and 2 is a single-channel path. onCreate only builds the DbHelper, and delete, insert, query and
 * update each open the writable database on first use and keep it in a field. A locked database is
 * logged and swallowed, so callers get 0 or null instead of an exception. Insert and update notify
 * observers of the URI they were given.
 */
package com.mivavel.yakkatv.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

public class ChannelProvider extends ContentProvider {

    private final static String logTag = ChannelProvider.class.getSimpleName();

    private DbHelper dbHelper;
    /**
     * Opened lazily by the first data call and reused afterwards.
     */
    private SQLiteDatabase database;

    private final static Uri contentUri = Uri.parse("content://com.sen5.iptv.providereu150");
    private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Codes 1 and 3 select whole tables. Code 2 is handled only by getType.
        uriMatcher.addURI("com.sen5.iptv.providereu150", "channel_url", 1);
        uriMatcher.addURI("com.sen5.iptv.providereu150", "channel/#", 2);
        uriMatcher.addURI("com.sen5.iptv.providereu150", "server_info_url", 3);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if(null == database)
        {
            database = this.dbHelper.getWritableDatabase();
        }

        // Selection and arguments are ignored: each matched table is emptied completely.
        switch(ChannelProvider.uriMatcher.match(uri))
        {
            case 1:
                try
                {
                    database.delete("channel",null,null);
                }
                catch(SQLiteDatabaseLockedException e)
                {
                    Log.e(ChannelProvider.logTag, "sorry,database is locked by others when you are inserting table data");
                }
                break;

            case 3:
                try
                {
                    database.delete("server",null,null);
                }
                catch(SQLiteDatabaseLockedException e)
                {
                    Log.e(ChannelProvider.logTag, "sorry,database is locked by others when you are inserting table data");
                }

                break;

            default:
                break;
        }

        // Reports 0 even when rows were deleted.
        return 0;    }

    @Override
    public String getType(Uri uri) {
        LogUtils.debug(logTag, "getType uri == " + uri.getAuthority());
        // Code 3 has no type here, so it throws like an unknown URI.
        switch (ChannelProvider.uriMatcher.match(uri))
        {
            case 1:
                return "vnd.android.cursor.dir/com.sen5.iptv.providereu150";
            case 2:
                return "vnd.android.cursor.item/com.sen5.iptv.providereu150";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri = null;
        if(null == database)
        {
            database = this.dbHelper.getWritableDatabase();
        }

        switch(ChannelProvider.uriMatcher.match(uri))
        {
            case 1:
                LogUtils.debug(logTag, "insert channel url == " + values.get("URL"));
                try
                {

                    // SQLiteDatabase.insert returns -1 on failure, and that -1 is still put into
                    // the result URI.
                    long newId = database.insert("channel",null,values);
                    resultUri = Uri.withAppendedPath(contentUri, "" + newId);
                    // Observers of the requested URI are told even when the insert failed without
                    // an exception.
                    this.getContext().getContentResolver().notifyChange(uri, null);

                }
                catch(SQLiteDatabaseLockedException e)
                {
                    Log.e(ChannelProvider.logTag, "sorry,database is locked by others when you are inserting table data");
                }
                break;



            case 3:
                LogUtils.debug(logTag, "insert channel url == " + values.get("URL"));
                try
                {

                    // Uses the same URI scheme and notification as the channel insert, but writes
                    // to the server table.
                    long newId = database.insert("server",null,values);
                    resultUri = Uri.withAppendedPath(contentUri, "" + newId);
                    this.getContext().getContentResolver().notifyChange(uri, null);

                }
                catch(SQLiteDatabaseLockedException e)
                {
                    Log.e(ChannelProvider.logTag, "sorry,database is locked by others when you are inserting table data");
                }

                break;

            default:
                break;
        }

        // Null for unmatched URIs and when the database was locked.
        return resultUri;
    }

    @Override
    public boolean onCreate() {
        LogUtils.info("----------BuildConfig.PROVIDER_AUTHOR = com.sen5.iptv.providereu150");
        // No database is opened here; that happens on the first data call.
        this.dbHelper = new DbHelper(this.getContext());
        return true;

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        if(null == database)
        {
            database = this.dbHelper.getWritableDatabase();
        }

        switch(ChannelProvider.uriMatcher.match(uri))
        {
            case 1:
                // Only URL and TYPE are returned, and the caller's projection, selection and sort
                // order are ignored.
                cursor = database.query("channel", new String[]{"URL", "TYPE"}, null, null, null, null, null);
                break;


            case 3:
                // Returns every column and row of the server table. Codes 2 and unknown URIs give
                // a null cursor.
                cursor = database.query("server", null, null, null, null, null, null, null);
                break;

            default:
                break;
        }


        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        if(null == database)
        {
            database = this.dbHelper.getWritableDatabase();
        }

        // Code 2 and unknown URIs change nothing.
        String table;
        switch(ChannelProvider.uriMatcher.match(uri))
        {
            case 1:
                table = "channel";
                break;
            case 3:
                table = "server";
                break;
            default:
                return 0;
        }

        int count = 0;
        try
        {
            // Unlike delete, update respects the caller's selection.
            count = database.update(table, values, selection, selectionArgs);
            // Observers are notified even when no rows matched.
            this.getContext().getContentResolver().notifyChange(uri, null);
        }
        catch(SQLiteDatabaseLockedException e)
        {
            Log.e(ChannelProvider.logTag, "sorry,database is locked by others when you are updating table data");
        }
        return count;
    }

    protected static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Schema version 2; a device holding an older version runs onUpgrade.
            super(context, "sen5ChannelDB", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            String sqlStr = "CREATE TABLE channel ( _ID INTEGER PRIMARY KEY,  URL TEXT, FREQUENCY INTEGER , TYPE TEXT )";
            database.execSQL(sqlStr);

            sqlStr = "CREATE TABLE server ( _ID INTEGER PRIMARY KEY,  mac TEXT, server_url TEXT )";
            database.execSQL(sqlStr);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Only the channel table is dropped before onCreate recreates both tables.
            String sqlStr = "drop table if exists channel";
            database.execSQL(sqlStr);
            this.onCreate(database);
        }
    }
}
