package com.mt.pay;

import android.app.Activity;
import android.util.Log;

import com.mt.pay.callback.PayCallBack;
import com.mt.pay.callback.RealNameInfoCallBack;

/**
 * Stand-in for the pay SDK's payment and real-name service, which is not rebuilt here. It answers
 * unpaid and not real-named, unless a test's own call set another real-name answer. Every call is
 * logged under the tag "PaySDK".
 */
public class PaySDK {
    private static final String TAG = "PaySDK";
    private static PayCallBack payCallBack;
    private static boolean realName;
    private static int age;
    private static String realNameError;

    /** For tests only: the next real-name queries succeed with this answer. */
    public static void setRealNameInfo(boolean isRealName, int playerAge) {
        realName = isRealName;
        age = playerAge;
        realNameError = null;
    }

    /** For tests only: the next real-name queries fail with this message. */
    public static void setRealNameError(String errorMsg) {
        realNameError = errorMsg;
    }

    /** Keeps the callback; no payment is ever made, so it is never called. */
    public static void init(Activity activity, PayCallBack callBack) {
        Log.i(TAG, "init " + activity + " " + callBack);
        payCallBack = callBack;
    }

    public static void getRealNameInfo(Activity activity, RealNameInfoCallBack callBack) {
        Log.i(TAG, "getRealNameInfo " + activity + " " + callBack);
        if (realNameError != null) {
            callBack.onGetRealNameInfoFailed(realNameError);
        } else {
            callBack.onGetRealNameInfoSuccess(realName, age);
        }
    }
}
