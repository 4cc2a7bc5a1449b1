/*
 * Stand-in for the Google Mobile Ads SDK, which the Maven registry does not serve; an ad service is
 * not rebuilt here. Only what common/AdBannerLoader calls: the banner loads no ad and tells its
 * listener so.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** A banner slot that never shows an ad: each load fails and is reported to the listener. */
public class AdView extends FrameLayout {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /** Reports on the UI thread, after the caller has set its listener, that no ad was had. */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL,
                            "No ad service in this build (" + mAdUnitId + ", " + mAdSize + ")"));
                }
            }
        });
    }
}
