/*
 * Thin wrappers over android.util.Log: debug and warn take the caller's tag, while info and error
 * always log under the fixed app tag.
 */
package com.mivavel.yakkatv.utils;

import android.util.Log;

public class LogUtils {
    private final static String logTag = "YakkaTV";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String msg) {
        Log.i(logTag, msg);
    }

    public static void error(String msg) {
        Log.e(logTag, msg);
    }
}
