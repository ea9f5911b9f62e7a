// Stand-in for the channel SDK's InitNotifier (stubs/quicksdk): the game ships the real channel SDK.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
