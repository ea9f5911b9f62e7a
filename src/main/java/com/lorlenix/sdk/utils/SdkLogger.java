/*
 * Thin android.util.Log wrapper: log writes at debug level and logError at error level, both under
 * the tag WySDK.
 */
package com.lorlenix.sdk.utils;

import android.util.Log;

public class SdkLogger {
    public static final String TAG = "WySDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
