/*
 * Holds one process-wide SharedPreferences instance so other code can check whether a key is
 * stored.
 */
package com.mivavel.yakkatv.server.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public static void init(Context context) {
        if (PrefsHelper.prefs == null) {
            PrefsHelper.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        // A new editor is made on every init call, even when the preferences object was already
        // loaded.
        PrefsHelper.editor = PrefsHelper.prefs.edit();
    }

    /**
     * init must be called first, because prefs stays null until then.
     */
    public static boolean hasKey(String key) {
        return PrefsHelper.prefs.contains(key);
    }
}
