// Stand-in for the channel SDK's Payment (stubs/quicksdk), a billing service: it keeps the order and answers
// unpaid, unless a test's own call to payNext has set the next payment to succeed. The game ships the real SDK.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();
    private boolean payNext;
    public OrderInfo lastOrder;

    public static Payment getInstance() { return INSTANCE; }

    /** For a test only: the next payment succeeds. */
    public void payNext() { payNext = true; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        if (payNext) {
            payNext = false;
            QuickSDK.getInstance().getPayNotifier().onSuccess(orderInfo.cpOrderID, orderInfo.extrasParams, "channel-" + orderInfo.cpOrderID);
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.cpOrderID, "unpaid", "the order was not paid");
        }
    }
}
