/*
 * Abstract contract for a channel adapter. It covers login and logout, role reports, pay, order
 * notification and exit, and forwards every activity lifecycle callback. WySDK.init calls these
 * method names on FusionUtil in the order fusionAssemblyRuleInit, then fusionOnCreate, and the
 * example game forwards its lifecycle callbacks to the matching fusionOn methods. Several jobs
 * come in pairs: fusionLogin with and without an activity, and two fusionPayAction overloads, one
 * taking the game's pay info and one taking a server order id, a channel parameter and an amount.
 * The tests treat fusionNotifyResultSuccess and fusionNotifyResultFail as the two outcomes of
 * fusionNotifyServer.
 */
package com.lorlenix.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lorlenix.sdk.api.info.UserInfo;
import com.lorlenix.sdk.api.info.WyPayInfo;
import com.lorlenix.sdk.api.info.WyRoleInfo;

/**
 * What a channel adapter offers the SDK: the login, role, pay and exit jobs and the game activity's lifecycle.
 */
public abstract class FusionSupport {
    /**
     * Receives the account the SDK server returned for a login. WySDK passes ResultLogin's user
     * here on an "ok" answer.
     */
    public abstract void callBackCp(UserInfo userInfo);

    /**
     * WySDK.init passes the application context here and null for all five class paths.
     */
    public abstract void fusionAssemblyRuleInit(Context applicationContext, String comXyUserInfoHasBindPhoneClassPath,
                                                String comXyUserInfoHasAuthClassPath, String payCallBackListenerClassPath,
                                                String strPayBeanPath, String paySuccessInterfacePath);

    public abstract String getOtherChannelId(Context applicationContext);

    public abstract boolean exitGame(Activity activity);

    public abstract void fusionSdkReportData(Activity activity);

    public abstract void fusionLogin();

    /**
     * In the tests a channel account is signed in first and then this is called. The outcome
     * arrives on WyMiddle.sLoginCallbackListener.
     */
    public abstract boolean fusionLogin(Activity activity);

    /**
     * In the tests a logout is followed by the switch-account listener's onLogout and then by a
     * login of whichever account the channel has signed in.
     */
    public abstract void fusionLogout(Activity activity);

    public abstract void fusionEnterGame(WyRoleInfo wyRoleInfo);

    public abstract boolean isChannelPackage();

    public abstract boolean isOriginalPackage();

    public abstract boolean isChannelSdk(String flag);

    public abstract boolean isSupportFunction(String function);

    public abstract boolean isPermissionShow();

    /**
     * The tests expect the first report after an account's first login to count as a creation,
     * with its time kept in PrefsStore under "roleCreateTime" plus the SDK uid. Every later
     * report, even after a new login, counts as an update carrying that same time.
     */
    public abstract void fusionSendRoleInfo(WyRoleInfo wyRoleInfo);

    public abstract void fusionShowAds(Activity activity, String adType, String adParam);

    public abstract void fusionExitGame(Activity activity);

    public abstract void fusionInit(Context applicationContext, Activity activity, String login, String sdkInit,
                                    String combineLogin, String exit, String gamePaySuccessInterfacePath);

    public abstract void fusionRegister(String idCard, String iNumber);

    public abstract void fusionSelectServer(String idCard, String iNumber, String serverId);

    public abstract void setOaid(String oaid);

    public abstract void fusionAfterInit();

    /**
     * Lifecycle mirrors: the game calls each one from the Activity callback of the same name,
     * after super.
     */
    public abstract void fusionOnCreate(Activity activity);

    public abstract void fusionOnRestart(Activity activity);

    public abstract void fusionOnStart(Activity activity);

    public abstract void fusionOnResume(Activity activity);

    public abstract void fusionOnNewIntent(Activity activity, Intent intent);

    public abstract void fusionOnPause(Activity activity);

    public abstract void fusionOnStop(Activity activity);

    public abstract void fusionOnDestroy(Activity activity);

    public abstract void fusionOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void fusionOnConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * Unlike the other lifecycle mirrors, this one takes no activity.
     */
    public abstract void fusionOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void fusionOnWindowFocusChanged(Activity activity, boolean hasFocus);

    /**
     * Opens the channel pay screen for an order the server created. The tests expect this call,
     * with the order id and the amount text, once an order check finds the order paid.
     */
    public abstract void fusionPayAction(String orderId, String channelPayParam, String amount);

    public abstract void fusionCreateRole(WyRoleInfo wyRoleInfo);

    /**
     * Takes the game's pay info. The tests expect the order to be created on the server first, and
     * a non-numeric amount to fail without any pay screen opening.
     */
    public abstract boolean fusionPayAction(Activity activity, WyPayInfo wyPayInfo);

    /**
     * Asks the server about an order. The tests expect the success hook only for a known paid
     * order, the fail hook for an unpaid or unknown one, and neither hook for an empty id.
     */
    public abstract void fusionNotifyServer(String orderId);

    public abstract void fusionNotifyResultSuccess();

    public abstract void fusionNotifyResultFail();
}
