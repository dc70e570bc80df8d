/*
 * Shows the ad union splash screen for the game. onCreate builds a listener whose callbacks only
 * log, hands it to the ECSplashMgr singleton through createSplash, then sets the splash entry
 * class name and calls showSplash with UnityPlayerActivity.splashCode. createSplash runs first, so
 * the listener is registered before anything is shown.
 */
package com.telvonia.tlgs3;

import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class GameSplashActivity extends ECSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IECAdListener listener = new IECAdListener() {
            @Override
            public void onAdShow() {
                Ut.logD("Splash onAdShow...");
            }

            @Override
            public void onAdFailed(ECAdError error) {
                Ut.logD("Splash show fail:" + error.toString());
            }

            @Override
            public void onAdReady() {
                Ut.logD("Splash onAdReady...");
            }

            @Override
            public void onAdClick() {
                Ut.logD("Splash onAdClick...");
            }

            @Override
            public void onAdDismissed() {
                Ut.logD("Splash onAdDismissed...");
            }

            @Override
            public void onAdReward() {
                Ut.logD("Splash onAdReward...");
            }
        };

        // None of these callbacks start or finish an activity; each one only writes a debug log
        // line through Ut.logD.
        ECSplashMgr.getInstance().createSplash(listener);

        //设置开屏页Class全名称
        ECSplashMgr.getInstance().setSplashEntryClsNm(null);
        Ut.logD("展示闪屏---->");
        Log.e("展示開平", "onCreate: ");
        // The value in place when showSplash runs is UnityPlayerActivity's fully qualified class
        // name, taken from the class so it follows a rename.
        ECSplashMgr.getInstance().setSplashEntryClsNm(UnityPlayerActivity.class.getName());
        ECSplashMgr.getInstance().showSplash(UnityPlayerActivity.splashCode);
    }
}
