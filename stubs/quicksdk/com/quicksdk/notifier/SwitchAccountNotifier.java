// Stand-in for the channel SDK's SwitchAccountNotifier (stubs/quicksdk): the game ships the real channel SDK.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String message);
}
