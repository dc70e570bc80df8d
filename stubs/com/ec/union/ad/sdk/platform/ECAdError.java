package com.ec.union.ad.sdk.platform;

/**
 * Stand-in for the ad-union SDK's ad error, which is not rebuilt here.
 */
public class ECAdError {
    private final String message;

    public ECAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ECAdError: " + message;
    }
}
