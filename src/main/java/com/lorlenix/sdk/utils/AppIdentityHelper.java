/*
 * Reads the app label through the context WySDK.init stored, so calling this before init throws
 * NullPointerException.
 */
package com.lorlenix.sdk.utils;

import android.content.Context;

import com.lorlenix.sdk.api.WySDK;

public class AppIdentityHelper {
    /**
     * The application's label from the manifest.
     */
    public static String getAppName() {
        Context context = WySDK.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
