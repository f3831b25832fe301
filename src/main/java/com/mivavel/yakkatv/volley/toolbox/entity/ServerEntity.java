/*
 * Immutable server record holding only an IP or host string.
 */
package com.mivavel.yakkatv.volley.toolbox.entity;

public class ServerEntity {
    private final String ip;

    public ServerEntity(String ip) {
        this.ip = ip;
    }

    public String getIP() {
        return ip;
    }
}
