/*
 * Entry point for the game. init records the application context and main activity, registers the
 * activity and starts FusionUtil. The login and pay calls post JSON to the SDK server through the
 * shared post helper. The context stored by init backs getContext, getXmlMeta and so every request
 * URL, so init must run before any other call here. Answers reach post's observer on the main
 * looper, where they are parsed and either passed to the success step or reported through
 * listener.onFail.
 */
package com.lorlenix.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lorlenix.sdk.api.info.WyPayInfo;
import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;
import com.lorlenix.sdk.api.listener.OnExitListener;
import com.lorlenix.sdk.api.listener.SwitchAccountListener;
import com.lorlenix.sdk.fusion.FusionUtil;
import com.lorlenix.sdk.fusion.OtherUtils;
import com.lorlenix.sdk.fusion.ReqLoginOauthUserFusionExtend;
import com.lorlenix.sdk.net.result.ResultCheckOrder.ResultCheckOrderBody;
import com.lorlenix.sdk.net.result.ResultLogin;
import com.lorlenix.sdk.net.result.ResultNotifyCheckOrder.ResultNotifyCheckOrderBody;
import com.lorlenix.sdk.ui.ActivityManagerHolder;
import com.lorlenix.sdk.utils.HttpClientProxy;
import com.lorlenix.sdk.utils.JsonParser;
import com.lorlenix.sdk.utils.RequestBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * The SDK's entry: the game calls init from its activity's onCreate and sets the listeners here and in WyMiddle.
 */
public class WySDK {
    /**
     * Holds the most recent login listener. Every fusionSdkLogin call overwrites it, even one
     * whose request later fails.
     */
    public static CallBackListener<WyUserInfo> sCallBackListenerFusionSdkLogin;
    public static SwitchAccountListener sSwitchAccountListener;
    public static OnExitListener sOnExitListener;

    /**
     * Null until init runs. getXmlMeta then throws NullPointerException rather than returning "",
     * because only NameNotFoundException is caught there.
     */
    private static Context sContext;

    public static void init(Activity activity) {
        sContext = activity.getApplicationContext();
        WyMiddle.mainActivity = activity;
        ActivityManagerHolder.getInstance().addActivity(activity);
        FusionUtil fusionUtil = FusionUtil.getInstance();
        // All five class-path arguments are passed as null. channelNum is read only after this
        // call, and fusionOnCreate runs last.
        fusionUtil.fusionAssemblyRuleInit(sContext, null, null, null, null, null);
        OtherUtils.getInstance().checkFunsionParameter(fusionUtil.channelNum);
        fusionUtil.fusionOnCreate(activity);
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The application meta-data value as text, "" when it is absent.
     */
    public static String getXmlMeta(String key) {
        // metaData is null when the manifest declares no meta-data at all, and a missing key gives
        // null too; both cases return "". Non-string values pass through String.valueOf, so an
        // integer 42 comes back as "42".
        try {
            Bundle metaData = sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Exchanges the channel account for the SDK account; an accepted login goes to FusionUtil.callBackCp.
     */
    public static void fusionSdkLogin(String src, String appId, String uid, String token,
                                      ReqLoginOauthUserFusionExtend extend, CallBackListener<WyUserInfo> listener) {
        // Stored before the request goes out. The same listener also receives failures directly
        // from post.
        sCallBackListenerFusionSdkLogin = listener;
        // JSON body keys are src, app_id, uid, token and extend. Gson writes extend as a nested
        // object holding channelType.
        Map<String, Object> body = new HashMap<>();
        body.put("src", src);
        body.put("app_id", appId);
        body.put("uid", uid);
        body.put("token", token);
        body.put("extend", extend);
        // On an "ok" answer the SDK user goes to callBackCp, not to listener.onSuccess, so here
        // listener only ever hears about failures.
        post("fusion/login", body, ResultLogin.class, listener,
                result -> FusionUtil.getInstance().callBackCp(result.getUser()));
    }

    /**
     * Creates the order on the server; the listener gets its id.
     */
    @SuppressWarnings("unchecked")
    public static void fusionSdkPayInit(String src, WyPayInfo payInfo, Object extend, CallBackListener<String> listener) {
        // Round-trips payInfo through Gson to get a mutable map keyed by its field names
        // (serverId, roleId, roleName, roleLevel, item, itemId, orderAmount, extraInfo). Every
        // value is a string, and null fields are left out.
        Map<String, Object> body = JsonParser.fromJson(JsonParser.toJson(payInfo), Map.class);
        body.put("src", src);
        body.put("extend", extend);
        // The listener receives the order id the server assigned, not anything from payInfo.
        post("order/create", body, ResultCheckOrderBody.class, listener,
                result -> listener.onSuccess(result.getOrder().getId()));
    }

    /**
     * Posts the body; an answer with status "ok" goes to onOk, any other answer or an error to listener.onFail.
     */
    private static <B extends ResultNotifyCheckOrderBody> void post(String path, Object body, Class<B> answerClass,
                                                                  CallBackListener<?> listener, Consumer<B> onOk) {
        // Bounding B by ResultNotifyCheckOrderBody guarantees every answer type has getStatus and
        // getErrmsg for the check below.
        HttpClientProxy.getInstance().post(RequestBuilder.getInstance().buildPostRequest(path, body),
                new WyObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null to the listener.
                        listener.onFail(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // super.onNext stores the body; without it getBody would read nothing and
                        // every answer would count as unreadable.
                        super.onNext(responseBody);
                        B result = getBody(answerClass);
                        // The comparison is exact and case-sensitive, so a status of "OK" is
                        // treated as a failure.
                        if (result != null && "ok".equals(result.getStatus())) {
                            onOk.accept(result);
                        } else {
                            // A null result means the body could not be read or parsed. errmsg may
                            // itself be null when the server omits it.
                            listener.onFail(result == null ? "unreadable answer" : result.getErrmsg());
                        }
                    }
                });
    }
}
