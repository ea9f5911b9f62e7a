/*
 * Single callback that the game sets on WySDK.sOnExitListener; the example game prints a closing
 * line from it.
 */
package com.lorlenix.sdk.api.listener;

public interface OnExitListener {
    void onExit();
}
