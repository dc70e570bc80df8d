/*
 * Receives the real-name lookup started by UnityPlayerActivity.getRealNameInfo. It finishes that
 * activity when the user is not real-name verified, and does nothing with age or lookup failures.
 */
package com.telvonia.tlgs3;

import com.mt.pay.callback.RealNameInfoCallBack;

class UnityRealNameCallback implements RealNameInfoCallBack {

    final UnityPlayerActivity activity;

    UnityRealNameCallback(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetRealNameInfoSuccess(boolean isRealName, int age) {

        if (!isRealName) {
            this.activity.finish();
        }
    }

    @Override
    public void onGetRealNameInfoFailed(String errorMsg) {

    }
}
