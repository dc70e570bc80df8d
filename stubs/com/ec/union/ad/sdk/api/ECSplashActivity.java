package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the ad-union SDK's splash activity, which is not rebuilt here: it makes itself the
 * activity that ECSplashMgr shows the splash on.
 */
public class ECSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ECSplashActivity", "onCreate " + savedInstanceState);
        ECSplashMgr.getInstance().activity = this;
    }
}
