package com.mivavel.yakkatv.databases;

import android.preference.PreferenceManager;

import com.mivavel.yakkatv.MyApplication;

public class DbManager {
    private final static String KEY_SERVER_TYPE = "server_type";

    /**
     * The db type of the server in use, or -1 when none was set.
     */
    public static int getServerType() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getInt(KEY_SERVER_TYPE, -1);
    }

    public static void setServerType(int serverType) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().putInt(KEY_SERVER_TYPE, serverType).apply();
    }
}
