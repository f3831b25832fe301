/*
 * Eager singleton holding the server list. The field is volatile, so a list set on one thread is
 * visible to readers on others; the reference is stored as given.
 */
package com.mivavel.yakkatv.utils;

import com.mivavel.yakkatv.volley.toolbox.entity.ServerEntity;

import java.util.List;

public class ServerManager {
    private static final ServerManager instance = new ServerManager();
    private volatile List<ServerEntity> serverList;

    public static ServerManager getInstance() {
        return instance;
    }

    private ServerManager() {

    }

    /**
     * The servers the app was given; null until setServerList is called.
     */
    public List<ServerEntity> getServerList() {
        return serverList;
    }

    public void setServerList(List<ServerEntity> serverList) {
        this.serverList = serverList;
    }
}
