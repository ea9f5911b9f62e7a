/*
 * Gson target for the fusion/login answer. The user's uid and token land in the fields it inherits
 * from UserInfo.
 */
package com.lorlenix.sdk.net.result;

import com.lorlenix.sdk.api.info.UserInfo;
import com.lorlenix.sdk.net.result.ResultNotifyCheckOrder.ResultNotifyCheckOrderBody;

/**
 * The answer to a login: the answer's status and the SDK account.
 */
public class ResultLogin extends ResultNotifyCheckOrderBody {
    private ResultLoginUserOauthUser user;

    public ResultLoginUserOauthUser getUser() {
        return user;
    }

    /**
     * Empty subclass. Gson fills the uid and token it inherits, and WySDK passes the result to
     * callBackCp.
     */
    public static class ResultLoginUserOauthUser extends UserInfo {
    }
}
