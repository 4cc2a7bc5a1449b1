/*
 * Stand-in for the Google Mobile Ads SDK, which the Maven registry does not serve; an ad service is
 * not rebuilt here. Only what common/AdBannerLoader calls: the banner loads no ad and tells its
 * listener so.
 */
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
