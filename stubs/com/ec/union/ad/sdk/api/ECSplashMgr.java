package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * Stand-in for the ad-union SDK's splash manager, which is not rebuilt here: no ad network is
 * asked. A non-empty code shows and dismisses the splash at once, an empty one fails; either way
 * the entry class is started and the splash activity finishes. Every call is logged under the tag
 * "ECSplashMgr".
 */
public class ECSplashMgr {
    private static final String TAG = "ECSplashMgr";
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();

    Activity activity;
    private IECAdListener listener;
    private String entryClsNm;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        Log.i(TAG, "createSplash " + listener);
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String clsNm) {
        Log.i(TAG, "setSplashEntryClsNm " + clsNm);
        entryClsNm = clsNm;
    }

    public void showSplash(String code) {
        Log.i(TAG, "showSplash " + code);
        if (code == null || code.isEmpty()) {
            listener.onAdFailed(new ECAdError("splash failed: empty placement code"));
        } else {
            listener.onAdShow();
            listener.onAdDismissed();
        }
        activity.startActivity(new Intent().setClassName(activity, entryClsNm));
        activity.finish();
    }
}
