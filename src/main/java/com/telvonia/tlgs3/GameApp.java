/*
 * Forwards the Application's attachBaseContext and onCreate to ECUnionSDK, each only after the
 * superclass call, passing the Application itself rather than the base context.
 */
package com.telvonia.tlgs3;

import android.app.Application;
import android.content.Context;

import com.ec.union.ecu.pub.ECUnionSDK;

public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ECUnionSDK.onApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        ECUnionSDK.attachBaseContext(this);
    }
}
