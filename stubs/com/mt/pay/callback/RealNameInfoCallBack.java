package com.mt.pay.callback;

/**
 * Stand-in for the pay SDK's real-name callback, which is not rebuilt here.
 */
public interface RealNameInfoCallBack {
    void onGetRealNameInfoSuccess(boolean isRealName, int age);

    void onGetRealNameInfoFailed(String errorMsg);
}
