/*
 * Adds a Google Mobile Ads banner to a FrameLayout in an activity and requests an ad sized to the
 * screen width. load creates the AdView and hands it to loadBanner, which asks getAdSize for an
 * anchored adaptive size and starts the request. load then attaches a listener that shows the
 * banner once an ad arrives. When the caller passes hide_as_needed, the banner stays gone until a
 * load succeeds and is hidden again after a failure.
 */
package mimevo.yutaka.amortizeit.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import mimevo.yutaka.amortizeit.R;

public class AdBannerLoader {

    public static void load(final Activity activity, int layoutId,
                            final boolean hide_as_needed) {
        final String banner_ad_unit = activity.getString(R.string.banner_ad_unit_id);

        // layoutId must name a FrameLayout in the activity's current content view; otherwise
        // findViewById returns null and addView throws.
        FrameLayout layout = activity.findViewById(layoutId);
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(banner_ad_unit);
        layout.addView(adView);
        loadBanner(activity, adView);
        if (hide_as_needed) {
            adView.setVisibility(View.GONE);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // Without hide_as_needed the view keeps its current visibility, so a failed load
                // leaves a visible AdView with no ad in it.
                if (hide_as_needed) {
                    adView.setVisibility(View.GONE);
                }
                if (error != null) {
                    Log.w("MPT-Ads", String.format(
                            "onAdFailedToLoad: code=%d, message=%s, banner=%s",
                            error.getCode(), error.getMessage(),
                            banner_ad_unit));
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Runs whether or not hide_as_needed was set, so each successful load makes the
                // banner visible.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    private static void loadBanner(final Activity activity, final AdView adView) {
        final AdRequest req = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(activity);
        Log.i("MPT-Ads", String.format("loadBanner: adSize=%s", adSize));
        // The size has to be on the AdView before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(req);
    }

    private static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to dp for the adaptive size. For example, 1080 px
        // at density 2.625 gives 411.4, which the cast truncates to 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

}
