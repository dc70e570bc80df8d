/*
 * Drives UnityPlayerActivity under Robolectric and checks each job by the order of the log lines
 * that ECUnionSDK, ECAd, PaySDK, UnityPlayer and Ut write. A nested logIndex call returns an
 * index, and the outer call must find its line after that index, so each chain proves an order.
 * Each test builds its own activity through start() and keeps the controller to drive later
 * lifecycle steps on that same instance. The MobclickAgent shadow puts analytics calls into the
 * same log. After each test, the static sign-in and real-name answers are put back.
 */
package com.telvonia.tlgs3;

import static com.telvonia.tlgs3.GameLaunchTest.logIndex;
import static com.telvonia.tlgs3.GameLaunchTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.model.UserInfo;
import com.mt.pay.PaySDK;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;

/**
 * The game screen's jobs, run as the Unity game and Android call UnityPlayerActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameScreenTest.ShadowMobclickAgent.class)
public class GameScreenTest {
    /**
     * Kept so a test can go on to pause, stop, destroy, deliver a new intent or change
     * configuration on the activity that start() created.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    /** Logs each analytics call under the tag "MobclickAgent", then runs the real Umeng one. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        @Implementation
        protected static void onPause(Context context) {
            Log.i("MobclickAgent", "onPause");
            // Shadow.directlyOn runs the real MobclickAgent method and skips this shadow. Calling
            // MobclickAgent.onPause directly would land back here and recurse.
            Shadow.directlyOn(MobclickAgent.class, "onPause", ClassParameter.from(Context.class, context));
        }

        @Implementation
        protected static void onResume(Context context) {
            Log.i("MobclickAgent", "onResume");
            Shadow.directlyOn(MobclickAgent.class, "onResume", ClassParameter.from(Context.class, context));
        }

        @Implementation
        protected static void onEvent(Context context, String eventID) {
            Log.i("MobclickAgent", "onEvent " + eventID);
            Shadow.directlyOn(MobclickAgent.class, "onEvent",
                    ClassParameter.from(Context.class, context), ClassParameter.from(String.class, eventID));
        }
    }

    private void start() {
        // setup() runs create, start, postCreate, resume and visible. A second start() in one test
        // replaces both fields and leaves the earlier activity undestroyed.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game = controller.get();
    }

    /**
     * Counts every log line since the last ShadowLog.clear that begins with the prefix. A bare
     * prefix such as "UnityPlayer" therefore counts every call under that tag.
     */
    private static int count(String start) {
        int n = 0;
        for (String line : logs()) {
            n += line.startsWith(start) ? 1 : 0;
        }
        return n;
    }

    @After
    public void resetStandIns() {
        // The static fields in ECUnionSDK and PaySDK keep their values between tests. Without this
        // reset, a user or real-name answer set in one test would change login and finishing in
        // the next. setRealNameInfo also clears any error set by setRealNameError.
        ECUnionSDK.setUserInfo(null);
        PaySDK.setRealNameInfo(false, 0);
    }

    @Test
    public void loginLogsFailureAndSuccess() {
        start();
        // The activity logs in while it is created. With no user set, the failure must come after
        // the "login" line for this same activity.
        logIndex("login login onFailure errMsg=no user is signed in", logIndex("ECUnionSDK login " + game));
        ECUnionSDK.setUserInfo(new UserInfo());
        // Called again after a user is set, the static login is expected to take ECUnionSDK's
        // onSuccess path.
        UnityPlayerActivity.login();
        logIndex("login login success");
    }

    @Test
    public void lifecycleIsForwardedInTheCodesOrder() {
        start();
        // The proxy logs each lifecycle callback's name under "framework", so the framework's own
        // destroy callback can be ordered against the activity's calls. Returning null suits these
        // callbacks because all of them are void. It is registered after setup, so only the pause,
        // stop and destroy callbacks are logged.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                        (proxy, method, args) -> {
                            Log.i("framework", method.getName());
                            return null;
                        }));
        // Read from the inside out, the expected order is: player start, full-video onResume,
        // player resume, then analytics onResume.
        int resumed = logIndex("MobclickAgent onResume",
                logIndex("UnityPlayer resume", logIndex("ECAd FULLVIDEO onResume", logIndex("UnityPlayer start"))));
        controller.pause().stop().destroy();
        int paused = logIndex("MobclickAgent onPause",
                logIndex("UnityPlayer pause", logIndex("ECAd FULLVIDEO onPause", resumed)));
        int stopped = logIndex("ECAd INTERSTITIAL onStop", logIndex("UnityPlayer stop", paused));
        // Activity.onDestroy dispatches onActivityDestroyed, so the player's quit has to happen
        // before that call, and the ad and SDK teardown after it.
        int tornDown = logIndex("framework onActivityDestroyed", logIndex("UnityPlayer quit", stopped));
        logIndex("ECUnionSDK onDestory", logIndex("ECAd FULLVIDEO onDestory", logIndex("ECAd INTERSTITIAL onDestory", tornDown)));
    }

    @Test
    public void systemCallbacksReachThePlayerAndTheSdk() {
        start();
        // Clears the creation logs so the counts below start at zero.
        ShadowLog.clear();
        game.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(0, count("UnityPlayer lowMemory"));
        // RUNNING_LOW gave no lowMemory, while RUNNING_CRITICAL and onLowMemory give one each, so
        // the count is 2.
        game.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_CRITICAL);
        game.onLowMemory();
        assertEquals(2, count("UnityPlayer lowMemory"));

        Intent intent = new Intent("com.telvonia.tlgs3.NEW");
        controller.newIntent(intent);
        assertSame(intent, game.getIntent());

        Configuration turned = new Configuration(game.getResources().getConfiguration());
        // Flips the orientation so the new configuration always differs from the current one.
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        // The same object comes back only if the change is handled in place rather than by
        // recreating the activity.
        assertSame(game, controller.get());
        logIndex("UnityPlayer configurationChanged");

        game.onWindowFocusChanged(false);
        logIndex("UnityPlayer windowFocusChanged false");
        game.onActivityResult(7, UnityPlayerActivity.RESULT_OK, intent);
        // RESULT_OK is -1, which is why the logged line reads "7 -1".
        logIndex("ECUnionSDK onActivityResult 7 -1 " + intent);
        game.onRequestPermissionsResult(8, new String[] {"android.permission.CAMERA"}, new int[] {0});
        logIndex("ECUnionSDK onRequestPermissionsResult 8 [android.permission.CAMERA] [0]");
    }

    @Test
    public void inputGoesToUnityAndOtherKeyDownsTakeNormalDispatch() {
        start();
        ShadowLog.clear();
        // A touch down, a mouse hover, an ACTION_MULTIPLE key and a key up each reach injectEvent,
        // which returns true, so the count is 4.
        assertTrue(game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);
        assertTrue(game.dispatchGenericMotionEvent(hover));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertEquals(4, count("UnityPlayer injectEvent"));
        // A key down other than back falls through to normal dispatch, which returns false here,
        // and the count stays at 4.
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(4, count("UnityPlayer injectEvent"));
    }

    @Test
    public void backOpensTheQuitDialogAndCancelKeepsTheGame() {
        start();
        // Back goes to ECUnionSDK.quit, whose dialog has Quit and Cancel buttons.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Quit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dismissal is posted to the main looper, so the looper is idled before checking that
        // the dialog is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void bannerTellsUnityThenShowsWithItsCode() {
        start();
        game.showBanner();
        // Unity is told first, and then the banner shows with code 100000667.
        logIndex("ECAd BANNER showAd 100000667", logIndex("UnityPlayer UnitySendMessage pujiadev setMessgae 1"));
        game.setBannerVisibility();
        game.setBannerInvisibility();
        logIndex("ECAd BANNER setVisibility false", logIndex("ECAd BANNER setVisibility true"));
    }

    @Test
    public void interstitialShowsWithItsCode() {
        start();
        game.showInsert();
        logIndex("ECAd INTERSTITIAL showAd 100000668");
    }

    @Test
    public void readyRewardedVideoShowsRewardsAndReloads() {
        start();
        ShadowLog.clear();
        game.showVideo();
        int shown = logIndex("ECAd REWARDVIDEO showAd 100000669");
        // ECAd.showAd calls onAdShow, onAdReward and then onAdDismissed for a rewarded video. The
        // Unity message must come after the show, then the dismissal, then a reload with the same
        // code.
        logIndex("ECAd REWARDVIDEO loadAd 100000669",
                logIndex("Ut Video onAdDismissed", logIndex("UnityPlayer UnitySendMessage pujiadev setMessgae 1", shown)));
    }

    @Test
    public void readyFullScreenVideoShowsAndReloads() {
        start();
        ShadowLog.clear();
        game.showFullVideo();
        logIndex("ECAd FULLVIDEO loadAd 100000672", logIndex("ECAd FULLVIDEO showAd 100000672"));
        // A full-screen video reports nothing to Unity.
        assertEquals(0, count("UnityPlayer UnitySendMessage"));
    }

    @Test
    public void videosThatFailedToLoadAreLoadedAgainWhenAskedFor() {
        String videoCode = UnityPlayerActivity.videoCode;
        String fullvideoCode = UnityPlayerActivity.fullvideoCode;
        // Empty codes make both loads at creation fail through onAdFailed.
        UnityPlayerActivity.videoCode = "";
        UnityPlayerActivity.fullvideoCode = "";
        try {
            start();
            // The failed rewarded load is expected to send Unity exactly one message.
            logIndex("UnityPlayer UnitySendMessage pujiadev setMessgae 1", logIndex("ECAd REWARDVIDEO loadAd "));
            assertEquals(1, count("UnityPlayer UnitySendMessage"));
            UnityPlayerActivity.videoCode = videoCode;
            UnityPlayerActivity.fullvideoCode = fullvideoCode;
            ShadowLog.clear();
            game.showVideo();
            game.showFullVideo();
            // The first request after a failed load only reports that the video is not ready: no
            // show and no Unity message. Only the second request shows.
            assertEquals(2, count("Ut video ad is not ready"));
            assertEquals(0, count("ECAd REWARDVIDEO showAd") + count("ECAd FULLVIDEO showAd") + count("UnityPlayer"));
            game.showVideo();
            game.showFullVideo();
            logIndex("ECAd REWARDVIDEO showAd 100000669");
            logIndex("ECAd FULLVIDEO showAd 100000672");
        } finally {
            // Restores the static codes so later tests load normally.
            UnityPlayerActivity.videoCode = videoCode;
            UnityPlayerActivity.fullvideoCode = fullvideoCode;
        }
    }

    @Test
    public void feedShowsWithItsCode() {
        start();
        game.showFeedAd();
        logIndex("ECAd FEED showAd 100000671");
        game.setFeedVisibility();
        game.setFeedInvisibility();
        logIndex("ECAd FEED setVisibility false", logIndex("ECAd FEED setVisibility true"));
    }

    @Test
    public void infeedWithTheGivenEmptyCodeLogsTheFailure() {
        start();
        game.showInfeed();
        // The infeed show with an empty code fails, and the activity logs the failure through Ut.
        logIndex("Ut infeed show fail:", logIndex("ECAd INFEED showAd "));
        game.setInfeedVisibility();
        game.setInfeedInvisibility();
        logIndex("ECAd INFEED setVisibility false", logIndex("ECAd INFEED setVisibility true"));
    }

    @Test
    public void eventIdReachesAnalyticsUnchanged() {
        start();
        game.OnEvent("level_up_7");
        assertTrue(logs().contains("MobclickAgent onEvent level_up_7"));
    }

    /**
     * With the default answer (not real-named), the activity finishes itself.
     */
    @Test
    public void realNameCheckFinishesOnlyPlayersWhoAreNotRealNamed() {
        start();
        game.getRealNameInfo();
        logIndex("PaySDK getRealNameInfo " + game + " " + UnityRealNameCallback.class.getName());
        assertTrue(game.isFinishing());

        start();
        // A real-named player aged 12 keeps the game open.
        PaySDK.setRealNameInfo(true, 12);
        game.getRealNameInfo();
        assertFalse(game.isFinishing());

        start();
        // The realName value of true from the earlier call remains, but a set error takes PaySDK's
        // failure path, and a failed query also keeps the game open.
        PaySDK.setRealNameError("network down");
        game.getRealNameInfo();
        assertFalse(game.isFinishing());
    }

    @Test
    public void gameScreenRegistersThePaymentCallback() {
        start();
        // A callback's default toString begins with its class name, so this prefix matches even
        // though a hash code follows.
        logIndex("PaySDK init " + game + " " + UnityPayCallback.class.getName());
    }
}
