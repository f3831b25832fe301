package com.mivavel.yakkatv;

import android.app.Activity;

/**
 * The player screen that ServerUtils.launchPlayer opens.
 */
public class PlayerActivity extends Activity {
}
