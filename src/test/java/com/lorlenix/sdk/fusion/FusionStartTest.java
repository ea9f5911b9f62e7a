/*
 * Robolectric tests of FusionUtil, each run after WySDK.init on a freshly created activity. They
 * read the values that init put into the FusionUtil instance and the channel SDK's landscape flag,
 * check how the package, channel and supported functions are identified, compare SDK log lines
 * gathered through ShadowLog, and drive the exit flow through a listener. Some tests write shared
 * static state, such as the ChannelConfig fields and WySDK.sOnExitListener.
 */
package com.lorlenix.sdk.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorlenix.sdk.api.WySDK;
import com.lorlenix.sdk.base.ChannelConfig;
import com.lorlenix.sdk.utils.SdkLogger;
import com.quicksdk.QuickSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FusionStartTest {
    /**
     * JUnit builds a new test object for each test, so this is fetched before start() runs, but
     * the assertions read it only after WySDK.init.
     */
    private final FusionUtil fusion = FusionUtil.getInstance();
    private Activity activity;

    @Before
    public void start() {
        // create() drives the activity through onCreate. The exit test later expects this same
        // activity to be finishing.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        WySDK.init(activity);
    }

    /**
     * Returns the text of each line logged under SdkLogger's tag, in logging order, with level and
     * tag dropped, so assertions compare message text only.
     */
    static List<String> sdkLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SdkLogger.TAG)) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void initReadsTheManifestAndTheChannelInitIsAnswered() {
        assertEquals("10086", fusion.appId);
        assertEquals("fusion-demo-key", fusion.appKey);
        assertEquals("com.lorlenix.game.MainActivity", fusion.gameMainActivityPath);
        assertTrue(QuickSDK.getInstance().isLandScape());
        // Exactly one SdkLogger line is expected, so any further log during init fails this
        // assertion.
        assertEquals(Arrays.asList("quick 2.7.2 init success"), sdkLogs());
    }

    /**
     * share is declared only on this subclass, which is what makes isSupportFunction("share") true
     * for it and false for fusion itself.
     */
    public static class MapFunctionAdapter extends FusionUtil {
        public void share(Map<String, String> params) {
        }
    }

    @Test
    public void channelIdentity() {
        assertTrue(fusion.isChannelPackage());
        assertFalse(fusion.isOriginalPackage());
        assertFalse(fusion.isChannelSdk("3"));
        assertTrue(fusion.isSupportFunction("fusionAfterInit"));
        assertTrue(new MapFunctionAdapter().isSupportFunction("share"));
        assertFalse(fusion.isSupportFunction("share"));
        assertFalse(fusion.isPermissionShow());
        // A null id gives an empty string, not null.
        assertEquals("", fusion.getOtherChannelId(null));
    }

    @Test
    public void checkFunsionParameterLogsEachFlagWhoseParametersAreMissing() {
        OtherUtils otherUtils = OtherUtils.getInstance();
        // Drops the log lines from init so that only the lines from these checks are compared.
        ShadowLog.clear();
        ChannelConfig.gdtFirstParam = "0";
        ChannelConfig.gdtSecondParam = "gdt";
        ChannelConfig.ucParam = "uc";
        // The six calls must produce exactly the four expected lines, in call order, so two of the
        // calls log nothing.
        otherUtils.checkFunsionParameter("3");
        otherUtils.checkFunsionParameter("1");
        otherUtils.checkFunsionParameter("4");
        otherUtils.checkFunsionParameter("5");
        otherUtils.checkFunsionParameter("9");
        fusion.appId = "";
        otherUtils.checkFunsionParameter("3");
        // Blanks the static config again so these values do not stay behind for other tests.
        ChannelConfig.gdtFirstParam = ChannelConfig.gdtSecondParam = ChannelConfig.ucParam = "";
        // The comparison is exact, including the trailing space that ends every message.
        assertEquals(Arrays.asList("GDT参数异常，请检查 ", "BD参数异常，请检查 ", "未知渠道参数，请检查 ", "第三方参数异常，请检查 "),
                sdkLogs());
    }

    @Test
    public void exitGameShowsTheChannelDialogWhoseConfirmationExitsTheGame() {
        List<String> exits = new ArrayList<>();
        WySDK.sOnExitListener = () -> exits.add("exit");
        // The exits list is checked right after exitGame returns, so the listener must already
        // have run within this call.
        assertTrue(fusion.exitGame(activity));
        assertEquals(Arrays.asList("exit"), exits);
        assertTrue(activity.isFinishing());
    }
}
