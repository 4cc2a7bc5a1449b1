/*
 * Stand-in for the Google Mobile Ads SDK, which the Maven registry does not serve; an ad service is
 * not rebuilt here. Only what common/AdBannerLoader calls: the banner loads no ad and tells its
 * listener so.
 */
package com.google.android.gms.ads;

/** Why a banner has no ad. */
public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int mCode;
    private final String mMessage;

    public LoadAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
