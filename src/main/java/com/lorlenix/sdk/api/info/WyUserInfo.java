/*
 * Sets the inherited protected fields directly, because UserInfo has no constructor that takes
 * them.
 */
package com.lorlenix.sdk.api.info;

/**
 * The SDK account that the game gets after a login.
 */
public class WyUserInfo extends UserInfo {
    public WyUserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
