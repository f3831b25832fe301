/*
 * Holds one saved server's db type and address as an immutable pair; ServerUtils.getEntryIcon
 * takes it to pick an icon.
 */
package com.mivavel.yakkatv.databases.dao;

public class ServerInfo {
    private final int serverType;
    private final String serverAddress;

    public ServerInfo(int serverType, String serverAddress) {
        this.serverType = serverType;
        this.serverAddress = serverAddress;
    }

    public int getServerType() {
        return serverType;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
