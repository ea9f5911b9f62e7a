// Stand-in for the channel SDK's LogoutNotifier (stubs/quicksdk): the game ships the real channel SDK.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
