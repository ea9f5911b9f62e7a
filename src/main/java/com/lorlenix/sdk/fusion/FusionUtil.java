/*
 * Connects the Quick channel SDK to the fusion layer by overriding the FusionSupport hooks.
 * fusionAssemblyRuleInit must run first, because fusionOnCreate later passes the appId and appKey
 * it reads to Quick's init. fusionOnCreate forwards onCreate, registers every Quick notifier
 * through setQuickNotifiers and only then calls init. A Quick login or account switch hands the
 * channel uid and token to xxLogin, which exchanges them through WySDK.fusionSdkLogin and records
 * a per-uid role creation time; fusionSendRoleInfo and fusionPayAction later read that time and
 * the isCreateRole flag. Results reach the game only through static listeners held on WyMiddle and
 * WySDK.
 */
package com.lorlenix.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.api.WyObserver;
import com.lorlenix.sdk.api.WySDK;
import com.lorlenix.sdk.api.info.UserInfo;
import com.lorlenix.sdk.api.info.WyPayInfo;
import com.lorlenix.sdk.api.info.WyRoleInfo;
import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;
import com.lorlenix.sdk.api.listener.OnExitListener;
import com.lorlenix.sdk.api.listener.SwitchAccountListener;
import com.lorlenix.sdk.net.req.ReqNotifyServer.ReqNotifyServerBody;
import com.lorlenix.sdk.net.result.ResultLogin.ResultLoginUserOauthUser;
import com.lorlenix.sdk.net.result.ResultNotifyCheckOrder.ResultNotifyCheckOrderBody;
import com.lorlenix.sdk.subscribe.WyMqttService;
import com.lorlenix.sdk.ui.ActivityManagerHolder;
import com.lorlenix.sdk.utils.AppIdentityHelper;
import com.lorlenix.sdk.utils.JsonParser;
import com.lorlenix.sdk.utils.SdkLogger;
import com.lorlenix.sdk.utils.RequestBuilder;
import com.lorlenix.sdk.utils.HttpClientProxy;
import com.lorlenix.sdk.utils.PrefsStore;

import java.util.Map;

/**
 * One shared instance; its public fields are read from outside, for example OtherUtils checks
 * appId here when validating channel "3".
 */
public class FusionUtil extends FusionSupport {
    /**
     * With this value isChannelPackage returns true and isOriginalPackage returns false.
     */
    public String channelNum = "3";  // 当前渠道对应值

    public String appId = "";
    public String appKey = "";

    // 第三方的标识
    public String src = "quick";

    public static String orderAmount = "";

    public String fusionSign = "";
    public boolean isShowFloat = false;   // 是否显示小窗
    public boolean isShowBindMobileOrRealName = false;   //是否显示实名和绑定手机号
    public String serverNotifyUrl = "";

    public ResultLoginUserOauthUser resultLoginUserOauthUser = null;
    public String gameMainActivityPath  = "";

    private Activity mainActivity;

    /**
     * volatile so a thread that sees a non-null reference also sees a fully constructed object
     * under double-checked locking.
     */
    private static volatile FusionUtil sInstance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static FusionUtil getInstance() {
        if (sInstance == null) {
            synchronized (FusionUtil.class) {
                if (sInstance == null) {
                    sInstance = new FusionUtil();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void callBackCp(UserInfo userInfo) {
        // The call is dropped when either the listener or userInfo is null; only uid and token are
        // carried into the WyUserInfo.
        if (WySDK.sCallBackListenerFusionSdkLogin != null && userInfo != null) {
            WyUserInfo wyUserInfo = new WyUserInfo(userInfo.getUid(), userInfo.getToken());
            WySDK.sCallBackListenerFusionSdkLogin.onSuccess(wyUserInfo);
        }
    }

    @Override
    public void fusionAssemblyRuleInit(Context applicationContext, String comXyUserInfoHasBindPhoneClassPath,
                                       String comXyUserInfoHasAuthClassPath, String payCallBackListenerClassPath, String strPayBeanPath, String paySuccessInterfacePath) {
        // The method's parameters are not used; only these three metadata values are read, and
        // Quick's init receives empty strings if this has not run before fusionOnCreate.
        appId = WySDK.getXmlMeta("xx_fusion_app_id");
        appKey = WySDK.getXmlMeta("xx_fusion_app_key");
        gameMainActivityPath = WySDK.getXmlMeta("xx_game_main_path"); //游戏添加
    }

    @Override
    public String getOtherChannelId(Context applicationContext) {
        return "";
    }

    // 由渠道SDK显示退出弹窗时返回true
    @Override
    public boolean exitGame(Activity activity) {
        // When Quick shows its own exit dialog, true tells the caller not to show one; the
        // confirmed exit then arrives through the ExitNotifier registered in setQuickNotifiers.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void fusionSdkReportData(Activity activity) {                   //数据上报
    }

    @Override
    public void fusionLogin() {
    }

    @Override
    public boolean fusionLogin(Activity activity) {
        // Kept as the activity of the latest login request.
        mainActivity = activity;

        // The login result comes back asynchronously through the LoginNotifier, so true only means
        // the request was started.
        User.getInstance().login(activity);
        return true;
    }

    @Override
    public void fusionLogout(Activity activity) {
        // The outcome is delivered to the LogoutNotifier, which may immediately open a new login.
        User.getInstance().logout(activity);
    }

    @Override
    public void fusionEnterGame(WyRoleInfo wyRoleInfo) {

    }

    @Override
    public boolean isChannelPackage() {
        return channelNum.equals("3");
    }

    @Override
    public boolean isOriginalPackage() {
        return channelNum.equals("0");
    }

    @Override
    public boolean isChannelSdk(String flag) {                        //渠道判断包含该渠道的类
        try {
            // The answer depends only on whether this class can be loaded; the flag argument plays
            // no part in it.
            Class.forName("com.org.MainActivity");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // 先查找带Map参数的方法，再查找无参方法
    @Override
    public boolean isSupportFunction(String function) {
        // getMethod finds only public methods, inherited ones included. For example "fusionLogin"
        // has no Map overload, so the first lookup throws and the second finds fusionLogin(),
        // giving true.
        try {
            this.getClass().getMethod(function, Map.class);
            return true;
        } catch (NoSuchMethodException e) {
            try {
                this.getClass().getMethod(function);
                return true;
            } catch (NoSuchMethodException e1) {
                return false;
            }
        }
    }

    @Override
    public boolean isPermissionShow() {
        return false;
    }

    @Override
    public void fusionSendRoleInfo(WyRoleInfo wyRoleInfo) {
        // Quick rejects empty role fields, so every field the game does not supply is filled with
        // "0" or "无"; the server ID also serves as the server name.
        GameRoleInfo infoQuick = new GameRoleInfo();
        infoQuick.setServerID(wyRoleInfo.getGameServerId()); //区服ID(必须是数字,必须参数，不可为空)
        infoQuick.setServerName(wyRoleInfo.getGameServerId());//区服名称(必须参数，不可为空)
        infoQuick.setGameRoleName(wyRoleInfo.getRoleName()); //角色名称(必须参数，不可为空)
        infoQuick.setGameRoleID(wyRoleInfo.getRoleId());//角色ID(必须参数，不可为空)
        infoQuick.setGameBalance("0");//用户余额(必须是数字，不可为空，如果没有，请设置为”0”）
        infoQuick.setVipLevel("0");//vip等级(必须是数字,必须参数，不可为空，如果没有，请设置为”0”）
        infoQuick.setGameUserLevel(wyRoleInfo.getRoleLev());//角色等级(必须是数字,必须参数，不可为空)
        infoQuick.setPartyName("无");//帮派名称(必须参数，不可为空，如果没有，设置为：无）
        // Filled by xxLogin after a successful login; before that it is still the empty string.
        infoQuick.setRoleCreateTime(mQuickCreateRoleTime); //角色创建时间(必须是数字,必须参数，不可为空)
        // 扩宽参数
        infoQuick.setPartyId("0");//帮派ID(必须是数字,必须参数，不可为空，如果没有，请设置为”0”）
        infoQuick.setGameRoleGender("0");//性别(必须参数，不可为空，如果没有，设置为：0(0:女、1：男）)
        infoQuick.setGameRolePower("0");//角色战力(必须是数字,必须参数，不可为空，如果没有，请设置为”0”）
        infoQuick.setPartyRoleId("0");//部落/公会罗ID(必须是数字,必须参数，不可为空，默认"0”）
        infoQuick.setPartyRoleName("无");//部落/公会角色名(必须参数，不可为空，如果没有，设置为：无）
        infoQuick.setProfessionId("0");//角色职业Id(必须是数字,必须参数，不可为空，默认"0”）
        infoQuick.setProfession("无");//角色职业名称(必须参数，不可为空，如果没有，设置为：无）
        infoQuick.setFriendlist("无");//好友关系列表(必须参数，不可为空，如果没有，设置为：无）

        // Prefers the activity stored on WyMiddle and falls back to ActivityManagerHolder; if both
        // are null nothing reaches Quick, but the log line below still runs.
        Activity activity = WyMiddle.mainActivity;
        if (activity == null) {
            activity = ActivityManagerHolder.getInstance().getActivity();
        }
        if (activity != null) {
            // isCreateRole is set only on the first login of a uid, so the first report after it
            // goes out as a role creation and clearing the flag makes every later report a plain
            // update.
            if (isCreateRole) {
                User.getInstance().setGameRoleInfo(activity, infoQuick, true);
                isCreateRole = false;
            } else {
                User.getInstance().setGameRoleInfo(activity, infoQuick, false);
            }
        }

        SdkLogger.log("fusionSendRoleInfo ");
    }

    @Override
    public void fusionShowAds(Activity activity, String adType, String adParam) {
    }

    @Override
    public void fusionExitGame(Activity activity) {
    }

    @Override
    public void fusionInit(Context applicationContext, Activity activity, String login, String sdkInit, String combineLogin,
                           String exit, String gamePaySuccessInterfacePath) {
    }

    @Override
    public void fusionRegister(String idCard, String iNumber) {
    }

    @Override
    public void fusionSelectServer(String idCard, String iNumber, String serverId) {
    }

    @Override
    public void setOaid(String oaid) {
    }

    @Override
    public void fusionAfterInit() {

    }

    ///////////////////////////////生命周期
    // 游戏Activity中的onCreat方法中执行此回调
    @Override
    public void fusionOnCreate(Activity activity) {
        // Orientation is set before onCreate is forwarded, and the notifiers are registered before
        // init is called so they are in place when init reports back.
        QuickSDK.getInstance().setIsLandScape(true);
        Sdk.getInstance().onCreate(activity);
        setQuickNotifiers(activity);
        Sdk.getInstance().init(activity, appId, appKey);
    }

    // 游戏Activity中的onRestart方法中执行此回调
    @Override
    public void fusionOnRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    // 游戏Activity中的onStart方法中执行此回调
    @Override
    public void fusionOnStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    // 游戏Activity中的onResume方法中执行此回调
    @Override
    public void fusionOnResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    // 游戏Activity中的onNewIntent方法中执行此回调
    @Override
    public void fusionOnNewIntent(Activity activity, Intent intent) {
        // Quick's onNewIntent takes only the intent; the activity argument is not passed on.
        Sdk.getInstance().onNewIntent(intent);
    }

    // 游戏Activity中的onPause方法中执行此回调
    @Override
    public void fusionOnPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    // 游戏Activity中的onStop方法中执行此回调
    @Override
    public void fusionOnStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    // 游戏Activity中的onDestroy方法中执行此回调
    @Override
    public void fusionOnDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    // 游戏Activity中的onActivityResult方法中执行此回调
    @Override
    public void fusionOnActivityResult(Activity activity, int requestCode, int resultCode,
                                       Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    // 游戏 Activity 中的 onConfigurationChanged 方法中执行此回调
    @Override
    public void fusionOnConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    // 游戏Activity中的onRequestPermissionsResult方法中执行此回调
    @Override
    public void fusionOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // 游戏Activity中的onWindowFocusChanged方法中执行此回调
    @Override
    public void fusionOnWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    /**
     * OtherUtils.checkOrderStateForChannel calls this three-string overload once an order is paid
     * and reported; in this class it does nothing.
     */
    @Override
    public void fusionPayAction(String orderId, String channelPayParam, String amount) {
    }

    @Override
    public void fusionCreateRole(WyRoleInfo wyRoleInfo) {
    }

    /**
     * System.currentTimeMillis written as a decimal string; shared by xxLogin, fusionSendRoleInfo
     * and fusionPayAction.
     */
    private String mQuickCreateRoleTime = "";
    /**
     * Set by xxLogin when a uid logs in for the first time and cleared by the first
     * fusionSendRoleInfo that reports while an activity is available.
     */
    private boolean isCreateRole = false;     // 上报角色信息时是否为创建角色

    @Override
    public boolean fusionPayAction(Activity activity, WyPayInfo wyPayInfo) {
        // The order is first created through fusionSdkPayInit with src "quick"; only its success
        // with the returned orderId opens Quick's payment, and a failure goes straight to
        // WyMiddle.sPayCallbackListener. Returning true means started, not paid.
        WySDK.fusionSdkPayInit(src, wyPayInfo, null, new CallBackListener<String>() {
            @Override
            public void onSuccess(String orderId) {
                GameRoleInfo infoQuick = new GameRoleInfo();
                infoQuick.setServerID(wyPayInfo.getServerId()); //区服ID
                infoQuick.setServerName(wyPayInfo.getServerId()); //区服名称(必须参数，不可为空)
                infoQuick.setGameRoleName(wyPayInfo.getRoleName());//角色名称
                infoQuick.setGameRoleID(wyPayInfo.getRoleId());//角色ID(不能为空)
                infoQuick.setGameUserLevel(wyPayInfo.getRoleLevel());//角色等级(必须是数字)
                infoQuick.setRoleCreateTime(mQuickCreateRoleTime);//角色创建时间
                infoQuick.setVipLevel("0");//vip等级
                infoQuick.setGameBalance("0");//用户余额
                infoQuick.setPartyName("无");//帮派

                OrderInfo orderInfoQuick = new OrderInfo();
                // The order id returned by fusionSdkPayInit becomes the CP order id handed to
                // Quick.
                orderInfoQuick.setCpOrderID(orderId);//订单号
                orderInfoQuick.setGoodsName(wyPayInfo.getItem());//商品名称
                orderInfoQuick.setCount(1);//购买数量
                // The amount must be a numeric string; "6.00" becomes 6.0 for both amount and
                // price, with count 1. A non-numeric or null amount makes parseDouble throw, so
                // pay is never called.
                orderInfoQuick.setAmount(Double.parseDouble(wyPayInfo.getOrderAmount()));//支付金额(必须是数字)
                orderInfoQuick.setGoodsID(wyPayInfo.getItemId());  //商品Id
                orderInfoQuick.setGoodsDesc(wyPayInfo.getItem()); //商品描述

                orderInfoQuick.setPrice(Double.parseDouble(wyPayInfo.getOrderAmount()));  // 商品小计
                orderInfoQuick.setExtrasParams(wyPayInfo.getExtraInfo());    //订单对应的透传信息

                Payment.getInstance().pay(activity, orderInfoQuick, infoQuick);
            }
            @Override
            public void onFail(String s) {
                if(null != WyMiddle.sPayCallbackListener){
                    WyMiddle.sPayCallbackListener.onFail(s);
                }
            }
        });

        return true;
    }


    // 通知服务器检查订单
    @Override
    public void fusionNotifyServer(String orderId) {
        // A null or empty orderId sends nothing, and neither result hook is called.
        if (!TextUtils.isEmpty(orderId)) {
            ReqNotifyServerBody body = new ReqNotifyServerBody();
            body.setOrderId(orderId);
            HttpClientProxy.getInstance().post(RequestBuilder.getInstance().buildNotifyRequest(body), new WyObserver<ResponseBody>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // A transport failure counts as a failed notification.
                    super.onError(e);
                    e.printStackTrace();
                    fusionNotifyResultFail();
                }

                @Override
                public void onNext(@NonNull ResponseBody body) {
                    super.onNext(body);
                    try {
                        // The body is read as a string and parsed; only status "ok" is success. A
                        // null parse result, another status, or a null status (whose equals call
                        // throws into the catch) all end in fusionNotifyResultFail.
                        ResultNotifyCheckOrderBody notifyResult = JsonParser.fromJson(body.string(), ResultNotifyCheckOrderBody.class);
                        if (notifyResult != null) {
                            if (notifyResult.getStatus().equals("ok")) {
                                fusionNotifyResultSuccess();
                            } else {
                                fusionNotifyResultFail();
                            }
                        } else {
                            fusionNotifyResultFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        fusionNotifyResultFail();
                    }
                }
            });
        }
    }

    /**
     * Both result hooks are empty here, so the outcome of fusionNotifyServer is not acted on in
     * this class.
     */
    @Override
    public void fusionNotifyResultSuccess() {
    }

    @Override
    public void fusionNotifyResultFail() {
    }

    /**
     * Registers six Quick notifiers; activity is captured so that a logout can start a new login
     * on it.
     */
    public void setQuickNotifiers(final Activity activity) {
        // 初始化
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // The init result is only logged; nothing retries or tells the game.
                SdkLogger.log("quick 2.7.2 init success");
            }

            @Override
            public void onFailed(String code, String message) {
                SdkLogger.log("quick 2.7.2 init fail:" + code);
            }
        });


        // 获取用户登录信息的回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(com.quicksdk.entity.UserInfo userInfo) {
                // Channel uid and token, plus Quick's channel type, go to xxLogin for the
                // server-side login.
                String userId = userInfo.getUID();
                String token = userInfo.getToken();
                String channelType = fusionGetQuickChannelType();
                SdkLogger.log("quick登录成功");
                xxLogin(userId, token, channelType);

            }
            @Override
            public void onCancel() {
                // Cancelling is reported to the game as a failure carrying the text "取消登录".
                CallBackListener<WyUserInfo> callbackListener = WyMiddle.sLoginCallbackListener;  //取消登录
                if (null != callbackListener) {
                    callbackListener.onFail("取消登录");
                }
            }

            @Override
            public void onFailed(String code, String message) {
                CallBackListener<WyUserInfo> callbackListener = WyMiddle.sLoginCallbackListener;  //登录失败
                if (null != callbackListener) {
                    // Only the code is passed on; Quick's message is dropped.
                    callbackListener.onFail(code);
                }
            }
        });


        // 退出账号的回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                SdkLogger.log("quick 注销成功的回调");
                // The game is notified and a new login is opened only when a switch-account
                // listener is registered; without one the logout is just logged.
                SwitchAccountListener switchAccountListener = WySDK.sSwitchAccountListener;  //切换账号回调
                if (switchAccountListener != null) {
                    switchAccountListener.onLogout();
                    SdkLogger.log("sSwitchAccountListener.onLogout()");
                    if (activity != null) {
                        fusionLogin(activity);
                    }
                }
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });

        // 切换账号的回调
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(com.quicksdk.entity.UserInfo userInfo) {
                SdkLogger.log("quick 切换账号成功的回调");
                // The game hears onLogout before the new account is logged in through xxLogin,
                // whose success then fires the login listener.
                SwitchAccountListener switchAccountListener = WySDK.sSwitchAccountListener;  //切换账号回调
                if (switchAccountListener != null) {
                    switchAccountListener.onLogout();
                    SdkLogger.log("sSwitchAccountListener.onLogout()");
                }
                String userId = userInfo.getUID();
                String token = userInfo.getToken();
                String channelType = fusionGetQuickChannelType();
                xxLogin(userId, token, channelType);
            }

            @Override
            public void onFailed(String code, String message) {
                CallBackListener<WyUserInfo> callbackListener = WyMiddle.sLoginCallbackListener;  //切换账号失败
                if (null != callbackListener) {
                    callbackListener.onFail(code);
                }
            }

            @Override
            public void onCancel() {
                // Uses the same cancel text as a cancelled login.
                CallBackListener<WyUserInfo> callbackListener = WyMiddle.sLoginCallbackListener;  //取消切换账号
                if (null != callbackListener) {
                    callbackListener.onFail("取消登录");
                }
            }
        });

        // 支付的回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String orderID, String extraInfo, String channelOrderID) {
                // A fixed success text is passed; Quick's order IDs and extra info are not
                // forwarded.
                CallBackListener<String> callbackListener = WyMiddle.sPayCallbackListener;
                if (null != callbackListener) {
                    callbackListener.onSuccess("支付成功");
                }
            }
            @Override
            public void onFailed(String orderID, String code, String message) {
                CallBackListener<String> callbackListener = WyMiddle.sPayCallbackListener;
                if (null != callbackListener) {
                    callbackListener.onFail(code);
                }
            }
            @Override
            public void onCancel(String orderID) {
                CallBackListener<String> callbackListener = WyMiddle.sPayCallbackListener;
                if (null != callbackListener) {
                    // Cancelling a payment is reported as a failure carrying the text "取消购买".
                    callbackListener.onFail("取消购买");
                }
            }
        });

        // 退出游戏界面的回调
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // The game's exit listener runs first while the process is still alive, then MQTT
                // is disconnected, all activities are finished and the process is killed, so no
                // code after killProcess runs.
                OnExitListener exitListener = WySDK.sOnExitListener;
                if (exitListener != null) {
                    exitListener.onExit();
                }

                WyMqttService.getInstance().disconnect();      //断开mqtt链接

                ActivityManagerHolder.getInstance().finishAll(AppIdentityHelper.getAppName());
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });
    }

    public void xxLogin(String userId, String token, String channelType) {
        // Wraps Quick's channel type so it travels with the login request.
        ReqLoginOauthUserFusionExtend fusionExtend = new ReqLoginOauthUserFusionExtend(channelType);
        // Exchanges the channel uid and token, tagged with src and appId, for this layer's user;
        // both outcomes are forwarded to WyMiddle.sLoginCallbackListener.
        WySDK.fusionSdkLogin(src, appId, userId, token, fusionExtend,
                new CallBackListener<WyUserInfo>() {
                    @Override
                    public void onSuccess(final WyUserInfo wyUserInfo) {
                        // The game's listener is called before the creation time and flag below
                        // are updated, so a role report made synchronously inside it still sees
                        // the previous values.
                        CallBackListener<WyUserInfo> callbackListener = WyMiddle.sLoginCallbackListener;
                        if (null != callbackListener) {
                            callbackListener.onSuccess(wyUserInfo);
                        }

                        SdkLogger.logError("登录成功");

                        // 首次登录时记录角色创建时间
                        String time = PrefsStore.getInstance().getString("roleCreateTime" + wyUserInfo.getUid(), "");
                        if (TextUtils.isEmpty(time)) {
                            mQuickCreateRoleTime = System.currentTimeMillis() + "";
                            PrefsStore.getInstance().putString("roleCreateTime" + wyUserInfo.getUid(), mQuickCreateRoleTime);
                            isCreateRole = true;
                        } else {
                            isCreateRole = false;
                            mQuickCreateRoleTime = time;
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        CallBackListener<WyUserInfo> callbackListener = WyMiddle.sLoginCallbackListener;  //登录失败
                        if (null != callbackListener) {
                            callbackListener.onFail(code);
                        }
                        SdkLogger.logError(code);
                    }
                });
    }

    /**
     * Quick's channel type as a string; an empty value is returned as "".
     */
    private static String fusionGetQuickChannelType() {
        String channelType = String.valueOf(Extend.getInstance().getChannelType()); // 接入方的渠道号
        if (TextUtils.isEmpty(channelType)) {
            channelType = "";
        }
        return channelType;
    }

}
