/*
 * Sends error messages to Android's error log, under the tag Bridge unless the caller passes its
 * own.
 */
package com.example.care24.bridge.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "Bridge";

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
