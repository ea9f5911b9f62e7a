/*
 * An RxJava Observer base that keeps the last value passed to onNext and logs any error. A
 * subclass later turns that value into a typed object with getBody.
 */
package com.lorlenix.sdk.api;

import com.lorlenix.sdk.utils.JsonParser;
import com.lorlenix.sdk.utils.SdkLogger;

import io.reactivex.Observer;
import okhttp3.ResponseBody;

/**
 * Keeps the server's answer so that a subclass can read it once as JSON with getBody.
 */
public abstract class WyObserver<T> implements Observer<T> {
    private T value;

    @Override
    public void onNext(T t) {
        value = t;
    }

    @Override
    public void onError(Throwable e) {
        SdkLogger.logError("request failed: " + e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Casts the stored value to ResponseBody, so T must be ResponseBody. Before any onNext the
     * cast gives null and the read throws, so the result is null. string() consumes the body, so a
     * second call fails the same way and also returns null.
     */
    public <B> B getBody(Class<B> bodyClass) {
        try {
            return JsonParser.fromJson(((ResponseBody) value).string(), bodyClass);
        } catch (Exception e) {
            SdkLogger.logError("unreadable answer: " + e);
            return null;
        }
    }
}
