// Stand-in for the channel SDK's User (stubs/quicksdk), a sign-in service: login signs in the account that a test
// or the example gave with signIn, else it is cancelled. The game ships the real channel SDK.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();
    private UserInfo account;
    public GameRoleInfo lastRole;
    public boolean lastRoleCreate;

    public static User getInstance() { return INSTANCE; }

    /** The player's account for the next login screen; null leaves it cancelled. */
    public void signIn(UserInfo account) { this.account = account; }

    public void login(Activity activity) {
        if (account != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(account);
        } else {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        lastRole = roleInfo;
        lastRoleCreate = isCreate;
    }
}
