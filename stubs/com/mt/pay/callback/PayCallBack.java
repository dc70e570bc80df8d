package com.mt.pay.callback;

/**
 * Stand-in for the pay SDK's payment callback, which is not rebuilt here.
 */
public interface PayCallBack {
    void onSuccess(String msg);

    void onFail(String msg);

    void onCancel(String msg);
}
