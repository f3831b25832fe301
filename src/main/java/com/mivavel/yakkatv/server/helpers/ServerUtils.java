/*
 * Maps servers between list positions, database type codes, display names and icons, and starts or
 * tears down server sessions. A position in the server list becomes a type code through
 * getServerTypeMap, which prefers the server list from ServerConfigManager and falls back to a
 * fixed default map. Type codes then select name strings and icons, and a configured drawable or a
 * matching server address can override the icon. deInitServer releases a different set of client
 * managers for each type code. isYakaServer reads the current type from DbManager.
 */
package com.mivavel.yakkatv.server.helpers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivavel.stalker.iptv.R;
import com.mivavel.vision.protocol2.utils.LoadChannelUtils;
import com.mivavel.yakkatv.MyApplication;
import com.mivavel.yakkatv.PlayerActivity;
import com.mivavel.yakkatv.config.entity.ServerConfigEntity;
import com.mivavel.yakkatv.config.helper.ServerConfigManager;
import com.mivavel.yakkatv.databases.DbManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import nes.com.core.ClientManager;
import nes.com.xstreamcode.core.XstreamCodeManager;
import nes.com.xtreamretrofit2stalker.StalkerApiManager;

public class ServerUtils {

    /**
     * Looks up the type code for a list position. Positions missing from the map give -2; for
     * example, with no config, position 4 gives 0 and position 8 gives -2.
     */
    public static int mapServerType(int type) {
        Integer serverType = getServerTypeMap().get(type);
        return serverType != null ? serverType : -2; // -2 is the "add new server" entry
    }

    /**
     * Only an exact match on this one address gives a resource id; any other address, including an
     * empty one, gives -1.
     */
    public static int getServerIconForUrl(String serverUrl) {
        if (!TextUtils.isEmpty(serverUrl) && serverUrl.equals("iptv.provider.example:8080")) {
            return R.drawable.ic_server_default;
        }
        return -1;
    }

    /**
     * A drawable from ServerConfigManager wins; otherwise the built-in resource for the type is
     * used.
     */
    public static Drawable getServerIcon(Context context, int type) {
        Drawable drawable = ServerConfigManager.getServerDrawable(type);
        if (drawable != null)
            return drawable;
        return ContextCompat.getDrawable(context, getServerIconRes(type));
    }

    /**
     * A null entry is shown with the "add" icon. A resource matched by the entry's address
     * replaces the type icon.
     */
    public static Drawable getEntryIcon(Context context, com.mivavel.yakkatv.databases.dao.ServerInfo entry) {
        if (entry == null)
            return getServerIcon(context, -2);
        Drawable serverDraw = getServerIcon(context, entry.getServerType());
        int serverIcon = getServerIconForUrl(entry.getServerAddress());
        return serverIcon != -1 ? ContextCompat.getDrawable(context, serverIcon) : serverDraw;
    }

    /**
     * With configured types, there is one name per type in config order. Otherwise the fixed
     * string array is used, and Arrays.asList returns a fixed-size list, so callers cannot add to
     * it.
     */
    public static List<String> getServerNames(Context context) {
        List<String> names = new ArrayList<>();
        List<Integer> types = ServerConfigManager.getServerTypes();
        if (types != null && types.size() > 0) {
            for (int i = 0, l = types.size(); i < l; i++)
                names.add(context.getResources().getString(getServerNameRes(types.get(i))));
        } else {
            names = Arrays.asList(context.getResources().getStringArray(R.array.array_server_name));
        }
        return names;
    }

    /**
     * Keys are list positions and values are type codes. For example, position 0 is type 1 and
     * position 4 is type 0.
     */
    public static Map<Integer, Integer> getDefaultServerTypeMap() {
        Map<Integer, Integer> serverTypeMap = new HashMap<>();
        serverTypeMap.put(0, 1);
        serverTypeMap.put(1, 3);
        serverTypeMap.put(2, 4);
        serverTypeMap.put(3, 5);
        serverTypeMap.put(4, 0);
        serverTypeMap.put(5, 7);
        serverTypeMap.put(6, 6);
        serverTypeMap.put(7, 9);
        return serverTypeMap;
    }

    /**
     * Opens PlayerActivity and then finishes the calling activity. Any exception is printed and
     * swallowed, so the caller may stay open.
     */
    public static void launchPlayer(Activity context) {
        try {
            Intent videoActivity = new Intent();
            videoActivity.setComponent(new ComponentName(context, PlayerActivity.class));
            context.startActivity(videoActivity);
            context.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type codes with no case, and 4 in particular, fall back to server_tvclub, the same as the
     * initial value.
     */
    public static int getServerNameRes(int serverType) {
        int res = R.string.server_tvclub;
        switch (serverType) {
            case -2:
                res = R.string.server_add;
                break;
            case 3:
                res = R.string.server_xtream_code_userpassword;
                break;
            case 1:
                res = R.string.server_xtreams_code_stalker;
                break;
            case 7:
                res = R.string.server_m3u_web;
                break;
            case 5:
                res = R.string.server_m3u_html;
                break;
            case 2:
                res = R.string.server_xtream_code;
                break;
            case 0:
                res = R.string.server_informir;
                break;
            case 6:
                res = R.string.server_yaka;
                break;
            case 9:
                res = R.string.server_mitv;
                break;
            case 8:
                res = R.string.server_vision;
                break;
            default:
                res = R.string.server_tvclub;
                break;
        }
        return res;
    }

    /**
     * Keys are kept in ascending order, so iterating the map follows the server list order.
     */
    public static Map<Integer, Integer> getServerTypeMap() {
        Map<Integer, Integer> serverTypeMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer key1, Integer key2) {
                return key1.compareTo(key2);
            }
        });
        List<ServerConfigEntity.ServerBean> serverList = ServerConfigManager.getServerList(MyApplication.getAppContext());
        // Each config entry's index becomes its position key, mapped to its database type.
        if (serverList != null && serverList.size() > 0) {
            for (int i = 0, l = serverList.size(); i < l; i++) {
                ServerConfigEntity.ServerBean serverBean = serverList.get(i);
                serverTypeMap.put(i, serverBean.getDb_type());
            }
        } else {
            // An empty or missing config list falls back to the default map, which is an unordered
            // HashMap.
            serverTypeMap = getDefaultServerTypeMap();
        }
        return serverTypeMap;
    }

    /**
     * Only -2 has its own icon; every other type gets the default server icon.
     */
    private static int getServerIconRes(int serverType) {
        int iconRes = R.drawable.ic_server_default;
        switch (serverType) {
            case -2:
                iconRes = R.drawable.ic_server_add;
                break;
        }
        return iconRes;
    }

    /**
     * Type 8 releases the Stalker manager and then runs the steps for types 0 and 1. Types 0, 1,
     * 3, 7 and 8 end by calling LoadChannelUtils deInit. Type 6 returns before that call, and
     * unknown types do nothing.
     */
    public static void deInitServer(int dbType) {
        switch (dbType) {
            case 8:
                StalkerApiManager.getInstance().release();
                // falls through
            case 0:
            case 1:
                ClientManager.getInstance().stop();
                XstreamCodeManager.getInstance().release();
                break;
            // Type 3 stops the client but leaves the Xtream manager in place.
            case 3:
                StalkerApiManager.getInstance().release();
                ClientManager.getInstance().stop();
                break;
            // Releases all three managers, but the return skips the LoadChannelUtils deInit below.
            case 6:
                StalkerApiManager.getInstance().release();
                ClientManager.getInstance().stop();
                XstreamCodeManager.getInstance().release();
                return;
            case 7:
                StalkerApiManager.getInstance().release();
                XstreamCodeManager.getInstance().release();
                break;
            default:
                return;
        }
        // Reached only through a break, for types 0, 1, 3, 7 and 8.
        LoadChannelUtils.getInstance().deInit();
    }

    /**
     * True when the stored server type is 6.
     */
    public static boolean isYakaServer() {
        return 6 == DbManager.getServerType();
    }
}
