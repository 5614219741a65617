/*
 * Sends SDK messages to the Android log, debug or error level, always tagged XYSDK.
 */
package com.xy.mid_common.utils;

import android.util.Log;

/** The SDK's log, under one tag. */
public class LogUtil {
    private static final String TAG = "XYSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
