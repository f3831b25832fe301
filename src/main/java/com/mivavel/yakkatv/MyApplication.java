/*
 * Keeps the application context in a static field at startup for static helpers, then initialises
 * PrefsHelper; getAppContext returns null until onCreate runs.
 */
package com.mivavel.yakkatv;

import android.app.Application;
import android.content.Context;

import com.mivavel.yakkatv.server.helpers.PrefsHelper;

public class MyApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        PrefsHelper.init(this);
    }
}
