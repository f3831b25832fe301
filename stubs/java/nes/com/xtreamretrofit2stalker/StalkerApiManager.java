package nes.com.xtreamretrofit2stalker;

/**
 * Stand-in for the Stalker portal API client library, which can't be had here.
 * It keeps the client that getInstance makes and drops it on release,
 * so the next getInstance starts a fresh client.
 */
public class StalkerApiManager {
    private static StalkerApiManager instance;

    public static synchronized StalkerApiManager getInstance() {
        if (instance == null)
            instance = new StalkerApiManager();
        return instance;
    }

    public void release() {
        synchronized (StalkerApiManager.class) {
            if (instance == this)
                instance = null;
        }
    }
}
