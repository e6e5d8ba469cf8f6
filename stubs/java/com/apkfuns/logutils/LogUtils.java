// Stand-in for com.apkfuns.logutils.LogUtils (no registry serves it): logs a String or a Throwable at
// error level with android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, "", (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
