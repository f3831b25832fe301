package nes.com.xstreamcode.core;

/**
 * Stand-in for the Xtream Codes portal client library, which can't be had here.
 * It keeps the client that getInstance makes and drops it on release,
 * so the next getInstance starts a fresh client.
 */
public class XstreamCodeManager {
    private static XstreamCodeManager instance;

    public static synchronized XstreamCodeManager getInstance() {
        if (instance == null)
            instance = new XstreamCodeManager();
        return instance;
    }

    public void release() {
        synchronized (XstreamCodeManager.class) {
            if (instance == this)
                instance = null;
        }
    }
}
