/*
 * Gson writes this into the login body's extend field as an object with channelType. There is no
 * getter because Gson reads the private field directly.
 */
package com.lorlenix.sdk.fusion;

/**
 * The extend part of the login request: the channel the account signed in with.
 */
public class ReqLoginOauthUserFusionExtend {
    private String channelType;

    public ReqLoginOauthUserFusionExtend(String channelType) {
        this.channelType = channelType;
    }
}
