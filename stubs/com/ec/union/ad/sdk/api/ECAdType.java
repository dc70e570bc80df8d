package com.ec.union.ad.sdk.api;

/**
 * Stand-in for the ad-union SDK's ad types, which are not rebuilt here.
 */
public enum ECAdType {
    BANNER, INTERSTITIAL, FEED, REWARDVIDEO, FULLVIDEO, INFEED
}
