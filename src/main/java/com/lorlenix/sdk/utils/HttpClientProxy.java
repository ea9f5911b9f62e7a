/*
 * One OkHttp client behind a singleton. get and post differ only in name, because the HTTP method
 * comes from the Request itself. Each call runs synchronously on an RxJava io thread and delivers
 * the body, or the error, to the observer on the main thread.
 */
package com.lorlenix.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs a request off the main thread and hands its body, or its error, to the observer on the main looper.
 */
public class HttpClientProxy {
    private static final HttpClientProxy INSTANCE = new HttpClientProxy();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpClientProxy getInstance() {
        return INSTANCE;
    }

    public void get(Request request, Observer<ResponseBody> observer) {
        execute(request, observer);
    }

    public void post(Request request, Observer<ResponseBody> observer) {
        execute(request, observer);
    }

    private void execute(Request request, Observer<ResponseBody> observer) {
        // A handler on the main looper becomes an Executor through Schedulers.from, so observeOn
        // runs onNext and onError there. That is why WySDK's listeners run on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Observable.fromCallable(() -> {
            Response response = client.newCall(request).execute();
            // A non-2xx code becomes an IOException such as "HTTP 404 " followed by the URL, so
            // the observer gets onError instead of a body. The response is closed first because
            // its body is never passed on.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            // The body stays open until the observer reads it; WyObserver.getBody reads it fully
            // with string().
            return response.body();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(mainHandler::post))
                .subscribe(observer);
    }
}
