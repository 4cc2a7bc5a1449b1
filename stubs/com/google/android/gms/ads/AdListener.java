/*
 * Stand-in for the Google Mobile Ads SDK, which the Maven registry does not serve; an ad service is
 * not rebuilt here. Only what common/AdBannerLoader calls: the banner loads no ad and tells its
 * listener so.
 */
package com.google.android.gms.ads;

/** Banner events; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
