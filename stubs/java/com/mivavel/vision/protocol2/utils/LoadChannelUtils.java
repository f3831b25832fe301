package com.mivavel.vision.protocol2.utils;

/**
 * Stand-in for the Vision portal protocol library's channel loader, which can't be had here.
 * It keeps the client that getInstance makes and drops it on deInit,
 * so the next getInstance starts a fresh client.
 */
public class LoadChannelUtils {
    private static LoadChannelUtils instance;

    public static synchronized LoadChannelUtils getInstance() {
        if (instance == null)
            instance = new LoadChannelUtils();
        return instance;
    }

    public void deInit() {
        synchronized (LoadChannelUtils.class) {
            if (instance == this)
                instance = null;
        }
    }
}
