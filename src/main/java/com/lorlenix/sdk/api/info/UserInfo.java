/*
 * Base account holder whose protected uid and token are filled by subclasses or by Gson.
 */
package com.lorlenix.sdk.api.info;

public class UserInfo {
    protected String uid;
    protected String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
