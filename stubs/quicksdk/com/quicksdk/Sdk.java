// Stand-in for the channel SDK's Sdk (stubs/quicksdk): init answers the init notifier, exit answers the exit
// notifier as a confirmed dialog, the lifecycle calls do nothing. The game ships the real channel SDK.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() { return INSTANCE; }

    public void init(Activity activity, String productCode, String productKey) {
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            QuickSDK.getInstance().getInitNotifier().onFailed("-1", "empty product code or key");
        } else {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { }
    public void onRestart(Activity activity) { }
    public void onStart(Activity activity) { }
    public void onResume(Activity activity) { }
    public void onNewIntent(Intent intent) { }
    public void onPause(Activity activity) { }
    public void onStop(Activity activity) { }
    public void onDestroy(Activity activity) { }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
}
