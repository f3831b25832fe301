/*
 * Reads the server list from a JSON file in the app's private files folder and hands it out as
 * bean lists, db type lists or per-type icons. Each public call reads and parses the file again,
 * so an edit to it shows up on the next call. getServerTypes and getServerDrawable get the context
 * through MyApplication, so they need the application to have been created first.
 */
package com.mivavel.yakkatv.config.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.mivavel.yakkatv.MyApplication;
import com.mivavel.yakkatv.config.entity.ServerConfigEntity;
import com.mivavel.yakkatv.utils.LogUtils;
import com.mivavel.yakkatv.utils.UtilsKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server config, server_config.json in the app's files folder:
 * {"server":[{"db_type":1,"icon":"/path/to/icon.png"}, ...]}.
 */
public class ServerConfigManager {

    /**
     * Returns the configured servers in order, or null when there is no readable config.
     */
    public static List<ServerConfigEntity.ServerBean> getServerList(Context context) {
        String json = UtilsKey.readSysfs(new File(context.getFilesDir(), "server_config.json").getPath());
        // DeviceTest shows readSysfs returns an empty string for a missing file, so a missing file
        // and an empty one both give null.
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONArray array = new JSONObject(json).getJSONArray("server");
            List<ServerConfigEntity.ServerBean> server = new ArrayList<>();
            for (int i = 0, l = array.length(); i < l; i++) {
                JSONObject item = array.getJSONObject(i);
                // db_type is required, so an entry without it throws and the whole list becomes
                // null; icon is optional and stays null when absent.
                server.add(new ServerConfigEntity.ServerBean(item.getInt("db_type"), item.optString("icon", null)));
            }
            return server;
        } catch (JSONException e) {
            LogUtils.error("server config error = " + e.getMessage());
            return null;
        }
    }

    public static List<Integer> getServerTypes() {
        List<ServerConfigEntity.ServerBean> serverList = getServerList(MyApplication.getAppContext());
        if (serverList == null)
            return null;
        List<Integer> types = new ArrayList<>();
        for (ServerConfigEntity.ServerBean serverBean : serverList)
            types.add(serverBean.getDb_type());
        return types;
    }

    /**
     * The configured icon of the first entry of that type, or null when it has none.
     */
    public static Drawable getServerDrawable(int type) {
        List<ServerConfigEntity.ServerBean> serverList = getServerList(MyApplication.getAppContext());
        if (serverList != null) {
            for (ServerConfigEntity.ServerBean serverBean : serverList) {
                // Entries of the type with no icon are skipped, so a later entry of the same type
                // can still supply one.
                if (serverBean.getDb_type() == type && !TextUtils.isEmpty(serverBean.getIcon()))
                    return Drawable.createFromPath(serverBean.getIcon());
            }
        }
        return null;
    }
}
