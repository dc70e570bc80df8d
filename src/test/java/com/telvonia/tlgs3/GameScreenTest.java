package com.telvonia.tlgs3;

import static com.telvonia.tlgs3.GameLaunchTest.logIndex;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.mt.pay.PaySDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The game screen's jobs (J4-J16), run as the Unity game and Android call UnityPlayerActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    private void start() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game = controller.get();
    }

    @After
    public void resetStandIns() {
        ECUnionSDK.setUserInfo(null);
        PaySDK.setRealNameInfo(false, 0);
    }

    @Test
    public void realNameCheckFinishesOnlyPlayersWhoAreNotRealNamed() {
        start();
        game.getRealNameInfo();
        logIndex("PaySDK getRealNameInfo " + game + " " + UnityRealNameCallback.class.getName());
        assertTrue(game.isFinishing());

        start();
        PaySDK.setRealNameInfo(true, 12);
        game.getRealNameInfo();
        assertFalse(game.isFinishing());

        start();
        PaySDK.setRealNameError("network down");
        game.getRealNameInfo();
        assertFalse(game.isFinishing());
    }

    @Test
    public void gameScreenRegistersThePaymentCallback() {
        start();
        logIndex("PaySDK init " + game + " " + UnityPayCallback.class.getName());
    }
}
