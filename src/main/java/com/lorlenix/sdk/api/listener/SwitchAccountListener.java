/*
 * Logout callback that the game sets on WySDK.sSwitchAccountListener. The tests expect it to fire
 * before the next account's login result.
 */
package com.lorlenix.sdk.api.listener;

public interface SwitchAccountListener {
    void onLogout();
}
