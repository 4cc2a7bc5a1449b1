/*
 * Stand-in for the Google Mobile Ads SDK, which the Maven registry does not serve; an ad service is
 * not rebuilt here. Only what common/AdBannerLoader calls: the banner loads no ad and tells its
 * listener so.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp. */
public class AdSize {
    /** The banner height, in dp, of this stand-in. */
    private static final int BANNER_HEIGHT = 50;

    private final int mWidth;
    private final int mHeight;

    private AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /** A banner as wide as asked, of a fixed height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
