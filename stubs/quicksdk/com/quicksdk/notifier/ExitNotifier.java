// Stand-in for the channel SDK's ExitNotifier (stubs/quicksdk): the game ships the real channel SDK.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
