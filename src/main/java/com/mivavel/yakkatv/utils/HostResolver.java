/*
 * Provides one shared instance that pulls the host from a URL and picks a CDN host. extractHost
 * strips the scheme and any path. getCdnHost uses the first server in ServerManager, or a fixed
 * fallback host.
 */
package com.mivavel.yakkatv.utils;

import android.text.TextUtils;

public class HostResolver {
    private final static String logTag = HostResolver.class.getSimpleName();
    private static volatile HostResolver instance = null;
    private int counter = 0;

    /**
     * Double-checked creation that locks on ServerManager's class object. The volatile field keeps
     * the published instance visible to other threads.
     */
    public static HostResolver getInstance() {
        if (instance == null) {
            synchronized (ServerManager.class) {
                if (instance == null) {
                    instance = new HostResolver();
                }
            }
        }
        return instance;
    }

    private HostResolver() {

    }

    /**
     * Inputs that are empty or shorter than 8 characters, and URLs with no slash after the scheme,
     * are logged and returned unchanged.
     */
    public String extractHost(String url) {
        if (TextUtils.isEmpty(url) || url.length() < 8) {
            LogUtils.error("------getIP error = " + url);
            return url;
        }

        final int start = url.startsWith("https://") ? 8 : 7;
        final int lastPos = url.lastIndexOf("/");
        if (lastPos >= start) {
           String host= url.substring(start, lastPos + 1);
           final int firstSlash = host.indexOf("/");
           if(firstSlash>=0)
               return host.substring(0,firstSlash);
        }
        LogUtils.error("------getIP error 1= " + url);
        return url;
    }

    public String getCdnHost() {
        if (ServerManager.getInstance().getServerList() != null && !ServerManager.getInstance().getServerList().isEmpty()) {
            return ServerManager.getInstance().getServerList().get(0).getIP();
        }
        // Fallback when ServerManager has no servers.
        return "cdn.media.example";
    }
}
