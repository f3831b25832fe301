/*
 * Defines callbacks for playback loading changes, text messages and play-state changes.
 */
package com.mivavel.yakkatv.server.callback;

public interface PlaybackListener {
    void onFlagChanged(boolean loading);
    void onMessage(String msg);
    void onStateChanged(boolean playWhenReady, boolean allowPanel);
}
