/*
 * Declares a Service that returns no binder, so clients cannot bind to it.
 */
package com.mivavel.yakkatv.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MediaPlayerService extends Service {

    private static int instanceCount = 0;

    /**
     * Service 生命周期 ：系统调用
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes bindService calls get no interface.
        return null;
    }
}
