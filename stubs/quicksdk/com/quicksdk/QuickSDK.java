// Stand-in for the channel SDK's QuickSDK (stubs/quicksdk): keeps the landscape flag and the six notifiers.
// The game ships the real channel SDK; this one only lets the adapter's code run here.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    private static final QuickSDK INSTANCE = new QuickSDK();
    private boolean landScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() { return INSTANCE; }

    public boolean isLandScape() { return landScape; }
    public void setIsLandScape(boolean landScape) { this.landScape = landScape; }
    public boolean isShowExitDialog() { return true; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }
}
