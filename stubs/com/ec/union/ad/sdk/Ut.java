package com.ec.union.ad.sdk;

import android.util.Log;

/**
 * Stand-in for the ad-union SDK's log helper, which is not rebuilt here.
 */
public class Ut {
    private static final String TAG = "Ut";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }
}
