/*
 * Receives PaySDK payment results for the UnityPlayerActivity it is built with; the success,
 * failure and cancel bodies are all empty.
 */
package com.telvonia.tlgs3;

import com.mt.pay.callback.PayCallBack;

class UnityPayCallback implements PayCallBack {

    final UnityPlayerActivity activity;

    UnityPayCallback(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onCancel(String msg) {

    }
}
