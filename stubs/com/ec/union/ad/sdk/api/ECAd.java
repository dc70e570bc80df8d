package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * Stand-in for the ad-union SDK's ad, which is not rebuilt here: no ad network is asked. A
 * non-empty placement code loads and shows at once, an empty one fails. Every call is logged under
 * the tag "ECAd", after the ad's type.
 */
public class ECAd {
    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
        log("ECAd " + activity);
    }

    public void loadAd(String code) {
        log("loadAd " + code);
        if (code == null || code.isEmpty()) {
            listener.onAdFailed(new ECAdError(type + " load failed: empty placement code"));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        log("isReady " + ready);
        return ready;
    }

    public void showAd(String code) {
        log("showAd " + code);
        if (code == null || code.isEmpty()) {
            listener.onAdFailed(new ECAdError(type + " show failed: empty placement code"));
            return;
        }
        listener.onAdShow();
        if (type == ECAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        if (type == ECAdType.INTERSTITIAL || type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO) {
            // A full-screen ad closes at once and must be loaded again.
            ready = false;
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestory() {
        log("onDestory");
    }

    private void log(String call) {
        Log.i("ECAd", type + " " + call);
    }
}
