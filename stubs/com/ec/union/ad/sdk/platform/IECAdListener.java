package com.ec.union.ad.sdk.platform;

/**
 * Stand-in for the ad-union SDK's ad listener, which is not rebuilt here.
 */
public interface IECAdListener {
    void onAdShow();

    void onAdFailed(ECAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
