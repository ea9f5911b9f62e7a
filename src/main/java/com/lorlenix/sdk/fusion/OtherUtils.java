/*
 * Provides two channel helpers behind a lazily created singleton. One checks that the chosen
 * channel's parameters are set and only logs when they are not. The other polls the server for an
 * order's state and, once it is paid and reported, hands it to FusionUtil's three-string
 * fusionPayAction. The poll's retry count lives in the instance field checkTotal, so every poll,
 * whatever its orderId, shares one counter.
 */
package com.lorlenix.sdk.fusion;

import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import com.lorlenix.sdk.api.WyObserver;
import com.lorlenix.sdk.base.ChannelConfig;
import com.lorlenix.sdk.net.result.ResultCheckOrder.ResultCheckOrderBody;
import com.lorlenix.sdk.utils.SdkLogger;
import com.lorlenix.sdk.utils.RequestBuilder;
import com.lorlenix.sdk.utils.HttpClientProxy;

public class OtherUtils {
    private static volatile OtherUtils sInstance;
    /**
     * Counts consecutive polls that answered pay status "0".
     */
    private int checkTotal = 0;

    /**
     * Double-checked locking as in FusionUtil: the inner null check keeps creation to one
     * instance.
     */
    public static OtherUtils getInstance() {
        if (sInstance == null) {
            synchronized (OtherUtils.class) {
                if (sInstance == null) {
                    sInstance = new OtherUtils();
                }
            }
        }
        return sInstance;
    }

    //首要检查参数是否配置妥当
    public void checkFunsionParameter(String channelFlag) {
        String parameterLog;
        boolean isSuccess;

        // A null channelFlag makes the String switch throw a NullPointerException.
        switch (channelFlag) {
            case "1":    //GDT
                parameterLog = "GDT参数异常，请检查 ";
                // GDT and TT need both parameters non-empty and not "0", so "0" counts as unset;
                // gdtFirstParam "0" gives false and the warning is logged.
                isSuccess = !TextUtils.isEmpty(ChannelConfig.gdtFirstParam) && !ChannelConfig.gdtFirstParam.equals("0") && !TextUtils.isEmpty(ChannelConfig.gdtSecondParam) && !ChannelConfig.gdtSecondParam.equals("0");
                break;
            case "2":    //TT
                parameterLog = "TT参数异常，请检查 ";
                isSuccess = !TextUtils.isEmpty(ChannelConfig.ttFirstParam) && !ChannelConfig.ttFirstParam.equals("0") && !TextUtils.isEmpty(ChannelConfig.ttSecondParam) && !ChannelConfig.ttSecondParam.equals("0");
                break;
            case "3":   //第三方
                parameterLog = "第三方参数异常，请检查 ";
                // Only appId is checked, which FusionUtil.fusionAssemblyRuleInit fills; appKey is
                // not checked.
                isSuccess = !TextUtils.isEmpty(FusionUtil.getInstance().appId);
                break;
            case "4":   //BD
                parameterLog = "BD参数异常，请检查 ";
                // BD, UC and other channels need only a non-empty value.
                isSuccess = !TextUtils.isEmpty(ChannelConfig.bdParam);
                break;
            case "5":   //UC渠道
                parameterLog = "UC参数异常，请检查 ";
                isSuccess = !TextUtils.isEmpty(ChannelConfig.ucParam);
                break;
            case "6":   //其他投放渠道
                parameterLog = "其他投放渠道参数异常，请检查 ";
                isSuccess = !TextUtils.isEmpty(ChannelConfig.otherChannelParam);
                break;
            default:
                parameterLog = "未知渠道参数，请检查 ";
                isSuccess = false;
                break;
        }

        // The check only logs; nothing is returned or thrown, so the caller cannot branch on it.
        if (!isSuccess) {
            SdkLogger.log(parameterLog);
        }
    }

    /**
     * This polls the order state. A pay status of "1" ends polling and reports only when the
     * report status is also "1". A pay status of "0" retries after 1 s, for at most 3 queries in a
     * row: counts 1 and 2 retry, count 3 resets and stops. A failed query or a non-ok answer resets
     * and stops. Any other pay status stops without touching the counter.
     */
    public void checkOrderStateForChannel(final String orderId) {
        // Sends a GET built from orderId; the answer is handled asynchronously in the observer
        // below.
        HttpClientProxy.getInstance().get(RequestBuilder.getInstance().buildCheckOrderRequest(orderId),
                new WyObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    // A failed request resets the counter so the next poll starts from zero.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        SdkLogger.log("订单查询错误，请检查");
                        checkTotal = 0;
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        super.onNext(body);
                        try {
                            // The parsed body comes from the observer's getBody; if it is null,
                            // nothing is logged and checkTotal is left as it is.
                            ResultCheckOrderBody checkOrderBody = getBody(ResultCheckOrderBody.class);
                            if (checkOrderBody != null) {
                                SdkLogger.logError(checkOrderBody.getStatus());
                                // A null status makes equals throw; the catch below swallows it
                                // and checkTotal stays unchanged.
                                if (checkOrderBody.getStatus().equals("ok")) {
                                    String payOrderId = "";
                                    String orderAmount = "";     //订单金额
                                    String payStatus = "";      //是否支付成功
                                    String reportStatus = "";    //是否上报成功

                                    // Missing fields become "", so the comparisons below never
                                    // meet null; a null order leaves payStatus "" and matches
                                    // neither branch.
                                    if (checkOrderBody.getOrder() != null) {
                                        payOrderId = checkOrderBody.getOrder().getId() != null ? checkOrderBody.getOrder().getId() : "";
                                        orderAmount = checkOrderBody.getOrder().getAmount() != null ? checkOrderBody.getOrder().getAmount() : "";
                                        payStatus = checkOrderBody.getOrder().getPay_status() != null ? checkOrderBody.getOrder().getPay_status() : "";
                                        reportStatus = checkOrderBody.getOrder().getReport() != null ? checkOrderBody.getOrder().getReport() : "";
                                    }

                                    if (payStatus.equals("1")) {
                                        if (reportStatus.equals("1")) {  //支付成功且已上报
                                            // Passes the server order id, the configured channel
                                            // pay parameter and the amount on to FusionUtil.
                                            FusionUtil.getInstance().fusionPayAction(payOrderId, ChannelConfig.channelPayParam, orderAmount);
                                        } else {
                                            SdkLogger.log("report:" + reportStatus);
                                        }
                                        checkTotal = 0;

                                    } else if (payStatus.equals("0")) {   //检查上限为3次
                                        checkTotal = checkTotal + 1;
                                        if (checkTotal < 3) {
                                            // new Handler() binds to the calling thread's Looper;
                                            // on a thread without one it throws, the catch
                                            // swallows it, and the incremented count stays. The
                                            // retry reuses the same orderId.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    OtherUtils.this.checkOrderStateForChannel(orderId);
                                                }
                                            }, 1000);
                                        } else {
                                            checkTotal = 0;
                                        }
                                    }

                                } else {
                                    // Any status other than "ok" logs the server's error message
                                    // and resets the count.
                                    SdkLogger.logError(checkOrderBody.getErrmsg());
                                    checkTotal = 0;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
