// Stand-in for the channel SDK's LoginNotifier (stubs/quicksdk): the game ships the real channel SDK.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String message);
}
