// Stand-in for the channel SDK's PayNotifier (stubs/quicksdk): the game ships the real channel SDK.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String extraInfo, String channelOrderID);

    void onFailed(String orderID, String code, String message);

    void onCancel(String orderID);
}
