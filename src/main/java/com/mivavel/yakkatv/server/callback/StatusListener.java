/*
 * Defines callbacks reporting connection, error and disconnection events.
 */
package com.mivavel.yakkatv.server.callback;

public interface StatusListener {
    void onConnected();
    void onError();
    void onDisconnected();
}
