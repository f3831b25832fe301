package nes.com.core;

/**
 * Stand-in for the portal client library's connection manager, which can't be had here.
 * It keeps the client that getInstance makes and drops it on stop,
 * so the next getInstance starts a fresh client.
 */
public class ClientManager {
    private static ClientManager instance;

    public static synchronized ClientManager getInstance() {
        if (instance == null)
            instance = new ClientManager();
        return instance;
    }

    public void stop() {
        synchronized (ClientManager.class) {
            if (instance == this)
                instance = null;
        }
    }
}
