/*
 * Static slots shared across the SDK. WySDK.init fills mainActivity, and the game assigns the
 * login and pay listeners before it logs in or pays.
 */
package com.lorlenix.sdk.api;

import android.app.Activity;

import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;

/**
 * What the game hands the SDK: its main activity and its login and pay listeners.
 */
public class WyMiddle {
    public static Activity mainActivity;
    public static CallBackListener<String> sPayCallbackListener;
    public static CallBackListener<WyUserInfo> sLoginCallbackListener;
}
