/*
 * Mutable static channel parameters shared across the SDK. Each starts as an empty string, not
 * null, so string methods can be called on it before the game assigns a value.
 */
package com.lorlenix.sdk.base;

/**
 * The parameters of the ad and distribution channels, each empty until the game sets it.
 */
public class ChannelConfig {
    public static String gdtFirstParam = "";
    public static String gdtSecondParam = "";
    public static String ttFirstParam = "";
    public static String ttSecondParam = "";
    public static String bdParam = "";
    public static String ucParam = "";
    public static String otherChannelParam = "";
    public static String channelPayParam = "";
}
