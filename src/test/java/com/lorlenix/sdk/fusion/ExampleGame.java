/*
 * Scripted walk through the SDK from the game's side. A Robolectric activity calls WySDK.init in
 * onCreate and forwards its lifecycle to FusionUtil. play then starts the local SdkServer at the
 * manifest's server URL and installs listeners that print and record each outcome. It signs a
 * channel account in, logs in, reports a role, pays and exits, and waits on the count of printed
 * lines between the asynchronous steps. That count is the only synchronisation, so each step must
 * add exactly the lines the next wait expects.
 */
package com.lorlenix.sdk.fusion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.api.WySDK;
import com.lorlenix.sdk.api.info.WyPayInfo;
import com.lorlenix.sdk.api.info.WyRoleInfo;
import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;
import com.lorlenix.sdk.server.SdkServer;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game, no test: a game activity joined to the SDK as a game joins it, run under Robolectric with
 * mvn -B test -Dtest=ExampleGame. It logs a channel account in, reports a role, pays and exits.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * Each override calls super first and then the matching fusionOn method. onCreate calls
     * WySDK.init instead of a fusion method, because init itself calls fusionOnCreate.
     */
    public static class GameActivity extends Activity {
        /**
         * Taken when the activity is constructed, so a FusionUtil instance swapped in later would
         * not be seen by this activity.
         */
        private final FusionUtil fusion = FusionUtil.getInstance();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WySDK.init(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            fusion.fusionOnStart(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            fusion.fusionOnResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            fusion.fusionOnPause(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            fusion.fusionOnStop(this);
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            fusion.fusionOnRestart(this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            fusion.fusionOnDestroy(this);
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            fusion.fusionOnNewIntent(this, intent);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            fusion.fusionOnActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Every line printed so far. The waits in play count these, so the listeners and the role line
     * all add to it.
     */
    private final List<String> printed = new ArrayList<>();

    private void print(String line) {
        System.out.println(line);
        printed.add(line);
    }

    @Test
    public void play() throws Exception {
        // setup drives create, start and resume, so WySDK.init and the start and resume hooks have
        // all run before anything below.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Must come after setup because getXmlMeta needs the context WySDK.init stored.
        SdkServer.start(WySDK.getXmlMeta("xx_fusion_server_url"));
        WyMiddle.sLoginCallbackListener = new CallBackListener<WyUserInfo>() {
            @Override
            public void onSuccess(WyUserInfo user) {
                print("login ok: SDK uid " + user.getUid());
            }

            @Override
            public void onFail(String msg) {
                print("login failed: " + msg);
            }
        };
        WyMiddle.sPayCallbackListener = new CallBackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                print("pay ok: " + msg);
            }

            @Override
            public void onFail(String msg) {
                print("pay failed: " + msg);
            }
        };
        WySDK.sSwitchAccountListener = () -> print("logged out");
        WySDK.sOnExitListener = () -> print("exit: the game closes");

        // The channel-side account that fusionLogin picks up. The login listener then prints the
        // SDK uid, which the tests show differs from the channel uid.
        User.getInstance().signIn(new UserInfo("player-1", "channel-token"));
        FusionUtil.getInstance().fusionLogin(game);
        // Waits for the login line, because in the tests the role report is keyed by the logged-in
        // SDK uid.
        FusionServerJobsTest.await(() -> printed.size() == 1);
        // The role report needs no wait: the channel's recorded role and its creation flag are
        // read on the very next lines.
        FusionUtil.getInstance().fusionSendRoleInfo(new WyRoleInfo("1", "role-1", "Hero", "10"));
        GameRoleInfo role = User.getInstance().lastRole;
        print("role reported: " + role.gameRoleName + " level " + role.gameUserLevel + " on server " + role.serverID
                + (User.getInstance().lastRoleCreate ? ", as a new role" : ", as an update"));
        // After this the count reaches 3: the login line, the role line and the pay outcome from
        // the pay listener.
        FusionUtil.getInstance().fusionPayAction(game,
                new WyPayInfo("1", "role-1", "Hero", "10", "60 gems", "gem60", "6.00", "example"));
        FusionServerJobsTest.await(() -> printed.size() == 3);
        // Exit runs last. Its listener prints a line that no wait counts.
        FusionUtil.getInstance().exitGame(game);
    }
}
