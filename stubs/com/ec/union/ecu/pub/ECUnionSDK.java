package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.Arrays;

/**
 * Stand-in for the union SDK and its sign-in service, which are not rebuilt here. No one is signed
 * in unless a test's own call to setUserInfo gave a user. Every call is logged under the tag
 * "ECUnionSDK".
 */
public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";
    private static UserInfo userInfo;

    /** For tests only: the user that the next login answers with, or null for none. */
    public static void setUserInfo(UserInfo user) {
        userInfo = user;
    }

    public static void onApplicationCreate(Context context) {
        Log.i(TAG, "onApplicationCreate " + context);
    }

    public static void attachBaseContext(Context context) {
        Log.i(TAG, "attachBaseContext " + context);
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity);
    }

    public static void onDestory(Activity activity) {
        Log.i(TAG, "onDestory " + activity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        Log.i(TAG, "login " + activity);
        if (userInfo == null) {
            listener.onFailure("no user is signed in");
        } else {
            listener.onSuccess(userInfo);
        }
    }

    public static void quit(Activity activity, IECQuitResultListener listener) {
        Log.i(TAG, "quit " + activity);
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }
}
