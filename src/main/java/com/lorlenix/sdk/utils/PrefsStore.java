/*
 * Thin string store over the private SharedPreferences file "wy_sdk". Every call fetches the
 * preferences through WySDK's context, so it works only after init.
 */
package com.lorlenix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlenix.sdk.api.WySDK;

public class PrefsStore {
    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return WySDK.getContext().getSharedPreferences("wy_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory copy at once, so an immediate
     * getString already sees the new value.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
