/*
 * Tests the server-backed fusion jobs end to end against the local SdkServer: login, role reports,
 * logout and account switch, order creation and pay, notification, and repeated order checks.
 * start swaps a recording FusionUtil into the singleton by reflection before WySDK.init, so both
 * the SDK and the tests use it, and it points every listener at the results list. Answers come
 * back on the main looper, so each test calls await, which runs the looper until the expected
 * number of results or recorded calls has arrived.
 */
package com.lorlenix.sdk.fusion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.api.WySDK;
import com.lorlenix.sdk.api.info.WyPayInfo;
import com.lorlenix.sdk.api.info.WyRoleInfo;
import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;
import com.lorlenix.sdk.server.SdkServer;
import com.lorlenix.sdk.utils.PrefsStore;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FusionServerJobsTest {
    /** Records the hooks that FusionUtil leaves empty for the game. */
    static class RecordingFusionUtil extends FusionUtil {
        /**
         * A synchronized list, because the hooks and await may touch it from different threads.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void fusionNotifyResultSuccess() {
            calls.add("notify ok");
        }

        @Override
        public void fusionNotifyResultFail() {
            calls.add("notify fail");
        }

        /**
         * Overrides only the order-id overload and records the id and the amount text, for example
         * the order id followed by 6.00.
         */
        @Override
        public void fusionPayAction(String orderId, String channelPayParam, String amount) {
            calls.add("pay action " + orderId + " " + amount);
        }
    }

    private final List<String> results = new ArrayList<>();
    private RecordingFusionUtil fusion;
    private Activity activity;
    /**
     * SDK uid from the last successful login, set by the login listener.
     */
    private String uid;

    @Before
    public void start() throws Exception {
        // Replaces the private static sInstance so FusionUtil.getInstance returns the recording
        // subclass. This must happen before WySDK.init, which calls getInstance.
        Field instance = FusionUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        fusion = new RecordingFusionUtil();
        instance.set(null, fusion);
        activity = Robolectric.buildActivity(Activity.class).create().get();
        WySDK.init(activity);
        // Follows WySDK.init because getXmlMeta needs the context init stored.
        SdkServer.start(WySDK.getXmlMeta("xx_fusion_server_url"));
        WyMiddle.sLoginCallbackListener = record("login");
        WyMiddle.sPayCallbackListener = record("pay");
        WySDK.sSwitchAccountListener = () -> results.add("logout");
    }

    private <T> CallBackListener<T> record(String job) {
        return new CallBackListener<T>() {
            @Override
            public void onSuccess(T t) {
                // A login line carries the SDK uid, "login ok " plus the uid; a pay line carries
                // whatever value the pay listener received.
                if (t instanceof WyUserInfo) {
                    uid = ((WyUserInfo) t).getUid();
                }
                results.add(job + " ok " + (t instanceof WyUserInfo ? uid : t));
            }

            @Override
            public void onFail(String msg) {
                results.add(job + " fail " + msg);
            }
        };
    }

    /** Runs the main looper until the condition holds, while the answers come back over HTTP. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep followed by a looper idle, about five seconds in all.
        // The sleep gives the io thread time to finish the HTTP call and post its answer before
        // idle runs it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * results is the total count expected afterwards, not the number this login adds. The
     * parameter shadows the field, hence this.results.
     */
    private void login(String channelUid, String token, int results) throws InterruptedException {
        User.getInstance().signIn(new UserInfo(channelUid, token));
        fusion.fusionLogin(activity);
        await(() -> this.results.size() == results);
    }

    /**
     * Waits for the pay failure "unpaid", which leaves a created but unpaid order, then returns
     * the order id the channel received as cpOrderID.
     */
    private String unpaidOrder() throws InterruptedException {
        fusion.fusionPayAction(activity, new WyPayInfo("7", "r1", "Hero", "12", "60 gems", "gem60", "6.00", "extra-1"));
        await(() -> results.contains("pay fail unpaid"));
        return Payment.getInstance().lastOrder.cpOrderID;
    }

    @Test
    public void loginExchangesTheChannelAccountForTheSdkAccount() throws InterruptedException {
        // Expects exactly one result: an ok line whose uid is neither the channel uid nor empty.
        login("player-login", "channel-token", 1);
        assertEquals("login ok " + uid, results.get(0));
        assertFalse(uid.equals("player-login") || uid.isEmpty());
        // With no channel account signed in, the login fails with the channel's own message. The
        // empty token then fails with "uid or token is empty", bringing results to 3.
        User.getInstance().signIn(null);
        fusion.fusionLogin(activity);
        login("player-login", "", 3);
        assertEquals(Arrays.asList("login fail 取消登录", "login fail uid or token is empty"), results.subList(1, 3));
    }

    @Test
    public void roleReportIsACreationOnlyForTheFirstReportAfterTheFirstLogin() throws InterruptedException {
        login("player-role", "t", 1);
        // The first report after the first login is a creation, and its time is stored under
        // "roleCreateTime" plus the SDK uid.
        fusion.fusionSendRoleInfo(new WyRoleInfo("7", "r1", "Hero", "12"));
        GameRoleInfo role = User.getInstance().lastRole;
        assertEquals(Arrays.asList("7", "r1", "Hero", "12"),
                Arrays.asList(role.serverID, role.gameRoleID, role.gameRoleName, role.gameUserLevel));
        // The key uses the SDK uid, not the channel uid, so a second login of the same channel
        // account finds the same time.
        String createTime = PrefsStore.getInstance().getString("roleCreateTime" + uid, "");
        assertFalse(createTime.isEmpty());
        assertEquals(createTime, role.roleCreateTime);
        assertTrue(User.getInstance().lastRoleCreate);
        // Raising the level to 13 is reported as an update, not a second creation.
        fusion.fusionSendRoleInfo(new WyRoleInfo("7", "r1", "Hero", "13"));
        assertFalse(User.getInstance().lastRoleCreate);
        // Logging in again gives the same SDK uid, so the next report is still an update carrying
        // the stored creation time.
        login("player-role", "t", 2);
        fusion.fusionSendRoleInfo(new WyRoleInfo("7", "r1", "Hero", "13"));
        assertFalse(User.getInstance().lastRoleCreate);
        assertEquals(createTime, User.getInstance().lastRole.roleCreateTime);
    }

    @Test
    public void logoutAndAccountSwitchLogTheNextAccountIn() throws InterruptedException {
        login("player-a", "ta", 1);
        // player-b is signed in on the channel before the logout, so the login after the logout
        // line is for a different SDK uid.
        User.getInstance().signIn(new UserInfo("player-b", "tb"));
        fusion.fusionLogout(activity);
        await(() -> results.size() == 3);
        assertEquals("logout", results.get(1));
        assertFalse(results.get(2).equals(results.get(0)));
        // A switch-account notice for player-a again yields a logout line, then a login line equal
        // to the first one, because the same channel account maps to the same SDK uid.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("player-a", "ta2"));
        await(() -> results.size() == 5);
        assertEquals(Arrays.asList("logout", results.get(0)), results.subList(3, 5));
    }

    @Test
    public void payCreatesTheOrderThenOpensTheChannelPayScreen() throws InterruptedException {
        // The channel receives the amount text "6.00" as the number 6.0 for both amount and price,
        // the item as goodsName and the extra info as extrasParams.
        String orderId = unpaidOrder();
        OrderInfo order = Payment.getInstance().lastOrder;
        assertTrue(orderId.startsWith("order-"));
        assertEquals(Arrays.asList(6.0, 6.0), Arrays.asList(order.amount, order.price));
        assertEquals(Arrays.asList("60 gems", "extra-1"), Arrays.asList(order.goodsName, order.extrasParams));
        // After payNext the next pay reports success, so this pay adds the second result.
        Payment.getInstance().payNext();
        fusion.fusionPayAction(activity, new WyPayInfo("7", "r1", "Hero", "12", "60 gems", "gem60", "6.00", ""));
        await(() -> results.size() == 2);
        // Cleared so the final assertion shows that an amount of "six" never reaches the channel.
        Payment.getInstance().lastOrder = null;
        fusion.fusionPayAction(activity, new WyPayInfo("7", "r1", "Hero", "12", "60 gems", "gem60", "six", ""));
        await(() -> results.size() == 3);
        assertEquals(Arrays.asList("pay ok 支付成功", "pay fail order amount is not a number: six"), results.subList(1, 3));
        assertNull(Payment.getInstance().lastOrder);
    }

    @Test
    public void notifyReportsOnlyAPaidOrder() throws InterruptedException {
        String orderId = unpaidOrder();
        // An empty id triggers neither hook, so after it and the unpaid order exactly one call, a
        // fail, is awaited.
        fusion.fusionNotifyServer("");
        fusion.fusionNotifyServer(orderId);
        await(() -> fusion.calls.size() == 1);
        // Once marked paid, the same order notifies ok, and an unknown id then fails: three calls
        // in all.
        SdkServer.markPaid(orderId);
        fusion.fusionNotifyServer(orderId);
        await(() -> fusion.calls.size() == 2);
        fusion.fusionNotifyServer("order-unknown");
        await(() -> fusion.calls.size() == 3);
        assertEquals(Arrays.asList("notify fail", "notify ok", "notify fail"), fusion.calls);
    }

    @Test
    public void orderCheckAsksThreeTimesForAnUnpaidOrderAndHandsOnAPaidOne() throws InterruptedException {
        String orderId = unpaidOrder();
        // Starts repeated checks of the unpaid order. Each answer appears in the SDK log as the
        // line "ok". The loop waits for the nth such line, then advances the looper clock by one
        // second so the next delayed query can run.
        OtherUtils.getInstance().checkOrderStateForChannel(orderId);
        for (int query = 1; query <= 3; query++) {
            // Copied into an effectively final local so the lambda can capture it.
            int answers = query;
            await(() -> FusionStartTest.sdkLogs().stream().filter("ok"::equals).count() == answers);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After the third answer, a short pause and five more simulated seconds must produce no
        // fourth "ok", so checking stops after three queries for an unpaid order.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, FusionStartTest.sdkLogs().stream().filter("ok"::equals).count());

        // Once the order is paid, the notify gives "notify ok" and the unknown order only logs its
        // line. Checking the paid order then opens the channel pay with its id and the amount
        // 6.00.
        SdkServer.markPaid(orderId);
        fusion.fusionNotifyServer(orderId);
        OtherUtils.getInstance().checkOrderStateForChannel("order-unknown");
        await(() -> FusionStartTest.sdkLogs().contains("unknown order: order-unknown") && fusion.calls.size() == 1);
        OtherUtils.getInstance().checkOrderStateForChannel(orderId);
        await(() -> fusion.calls.size() == 2);
        assertEquals(Arrays.asList("notify ok", "pay action " + orderId + " 6.00"), fusion.calls);
    }
}
