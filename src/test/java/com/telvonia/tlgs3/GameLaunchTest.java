package com.telvonia.tlgs3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start as Android runs it: GameApp, the launcher splash, then the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {

    /** Every log line so far, as "tag message". */
    static List<String> logs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.tag + " " + item.msg);
        }
        return lines;
    }

    /** The index of the first log line that starts with the given text, after the given index. */
    static int logIndex(String start, int after) {
        List<String> lines = logs();
        for (int i = after + 1; i < lines.size(); i++) {
            if (lines.get(i).startsWith(start)) {
                return i;
            }
        }
        throw new AssertionError("no log line starts with \"" + start + "\" after " + after + ": " + lines);
    }

    static int logIndex(String start) {
        return logIndex(start, -1);
    }

    @Test
    public void appStartsSplashThenGameScreen() {
        // Android made GameApp from the manifest; the SDK heard attachBaseContext first.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        logIndex("ECUnionSDK onApplicationCreate", logIndex("ECUnionSDK attachBaseContext"));

        // The splash registers its listener, names the entry class and shows with splashCode.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        int shown = logIndex("ECSplashMgr showSplash 100000670",
                logIndex("ECSplashMgr setSplashEntryClsNm " + UnityPlayerActivity.class.getName(),
                        logIndex("ECSplashMgr createSplash")));
        logIndex("Ut Splash onAdDismissed...", shown);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The game screen that the splash started.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        assertNull(game.getActionBar());
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(game.mUnityPlayer.hasFocus());
        int created = logIndex("ECUnionSDK onMainActivityCreate");
        int login = logIndex("login login onFailure", logIndex("ECUnionSDK login", created));
        int ads = login;
        for (String type : new String[] {"BANNER", "INTERSTITIAL", "FEED", "REWARDVIDEO", "FULLVIDEO", "INFEED"}) {
            ads = logIndex("ECAd " + type + " ECAd", ads);
        }
        logIndex("Ut Video onAdReady", logIndex("ECAd REWARDVIDEO loadAd 100000669", login));
        logIndex("Ut Video onAdReady", logIndex("ECAd FULLVIDEO loadAd 100000672", login));
    }
}
