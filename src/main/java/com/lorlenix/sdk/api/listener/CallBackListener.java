/*
 * Two-outcome callback: onSuccess with the result, or onFail with a message. WySDK's post ends
 * each answer it parses in one of the two.
 */
package com.lorlenix.sdk.api.listener;

public interface CallBackListener<T> {
    void onSuccess(T t);

    void onFail(String msg);
}
