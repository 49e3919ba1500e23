/*
 * Shows an AdMob adaptive banner inside the inherited banner container and reports failures
 * through the load listener and analytics. showAd creates a fresh AdView, then posts the sizing
 * and loading work to the container so it runs on the UI thread after showAd returns. That posted
 * task picks an anchored adaptive size, builds a request that may ask for a collapsible banner,
 * attaches the view and starts the load. AdMobBannerListener and AdMobBannerPaidListener handle
 * the load and revenue callbacks and share this object's public responseId and adSourceId fields.
 * doLoad reloads the existing view, and onCleanup tears it down.
 */
package com.transsion.gamead.impl.admob;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.R;
import com.transsion.gamead.constant.AdStatus;
import com.transsion.gamead.proguard.AbstractBannerAd;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdLogger;

import java.util.UUID;

public final class AdMobBanner extends AbstractBannerAd {
    /**
     * Response ID of the last loaded ad, written by AdMobBannerListener and sent with impression
     * and paid events; empty until a load reports one.
     */
    public String responseId = "";
    /**
     * Ad source ID of the adapter that served the last ad, or "-1" when unknown; reset to "-1" at
     * the start of each successful load callback.
     */
    public String adSourceId = "-1";
    /**
     * Created anew by each showAd call and set to null by onCleanup, so doLoad and getBannerView
     * see null before the first show and after cleanup.
     */
    public AdView adView;

    @Override
    public final String getAdName() {
        return "admob";
    }


    @Override
    public final synchronized void showAd(Activity activity) {
        adView = new AdView(activity);
        adView.setId(R.id.banner_ad);
        adView.setAdUnitId(adUnitId);
        // Copies the style now, so the posted task uses the value held when showAd was called even
        // if bannerStyle changes before the task runs.
        int finalBannerStyle = bannerStyle;
        try {
            // Without a container the ad cannot be placed, so nothing is posted: the load listener
            // gets -61 and a load failure is tracked.
            if (bannerContainer == null) {
                AdLogger.error("GAD_Banner", "Can not find banner ad container!");
                if (null != loadListener) {
                    loadListener.onAdFailedToLoad(-61, "Can not find banner ad container!");
                }
                AdAnalytics.trackLoadFail(-61, "banner");
            } else {
                if (adView != null && adView.getAdSize() == null) {
                    AdLogger.debug("GAD_Banner", "Try to get banner view draw by admob.");
                    // Posting defers sizing until the container's queued work has run, so getWidth
                    // is more likely to be non-zero by then.
                    bannerContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            AdLogger.debug("GAD_Banner", "On get banner view pre draw by admob.");
                            // The activity may have finished between posting and running; in that
                            // case the load fails with -30 and the status becomes FAILED without
                            // touching the view.
                            if (activity == null || activity.isFinishing()) {
                                AdLogger.error("GAD_Banner", "Activity is finish by admob.");
                                if (null != loadListener) {
                                    loadListener.onAdFailedToLoad(-30, "Param must be not null.");
                                }
                                adStatus = AdStatus.FAILED;
                                return;
                            }
                            // onCleanup may have set adView to null before this task runs, so both
                            // references are checked again here.
                            if (bannerContainer == null || adView == null) {
                                AdLogger.error("GAD_Banner", "The banner container object is null by admob.");
                                if (null != loadListener) {
                                    loadListener.onAdFailedToLoad(-140, "The banner container object is null.");
                                }
                                adStatus = AdStatus.FAILED;
                                return;
                            }

                            AdLogger.debug("GAD_Banner", "Config adview size and layout config by admob.");
                            setupBannerAdView(getAdaptiveAdSize(activity), getCollapsibleRequest());
                        }

                        private AdSize getAdaptiveAdSize(Activity activity) {
                            Display display = activity.getWindowManager().getDefaultDisplay();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            display.getMetrics(outMetrics);
                            // Width in dp is pixels
                            // divided by density, e.g. 1080 px at 2.75 gives 392 dp.
                            float density = outMetrics.density;
                            int adViewWidth = bannerContainer.getWidth();
                            // A container that has not been laid out reports width 0, so the full
                            // screen width in pixels is used instead.
                            if (adViewWidth == 0) {
                                adViewWidth = outMetrics.widthPixels;
                            }
                            // The cast truncates, e.g. a 1000 px container at density 2.75 gives
                            // 363.6, which becomes a 363 dp request.
                            int adWidth = (int) (adViewWidth / density);
                            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                        }

                        private AdRequest getCollapsibleRequest() {
                            AdRequest adRequest;
                            // Style 0 is a plain banner; style 1 collapses to the top, any other style to the bottom.
                            if (finalBannerStyle != 0) {
                                Bundle extras = new Bundle();
                                if (finalBannerStyle == 1) {
                                    extras.putString("collapsible", "top");
                                } else {
                                    extras.putString("collapsible", "bottom");
                                }
                                // Each collapsible request carries a new random UUID, so no two
                                // requests share a collapsible_request_id.
                                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                                adRequest =
                                        new AdRequest.Builder()
                                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                .build();
                            } else {
                                adRequest = new AdRequest.Builder().build();
                            }
                            return adRequest;
                        }

                        private void setupBannerAdView(AdSize adSize, AdRequest adRequest) {
                            // The size is set before the view is added to the container and before
                            // loadAd is called.
                            adView.setAdSize(adSize);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            adView.setLayoutParams(params);
                            bannerContainer.addView(adView);
                            // The ad listener is attached before loadAd so the load result reaches
                            // AdMobBannerListener, which records the response and ad source IDs on
                            // this object.
                            adView.setAdListener(new AdMobBannerListener(AdMobBanner.this));
                            AdLogger.debug("GAD_Banner", "Call load banner by admob.");
                            // The call-load event is tracked before every load request, both here
                            // and in doLoad.
                            GameAnalytics.tracker(bannerReport.callLoadEvent().bundle);
                            adView.loadAd(adRequest);
                            adView.setOnPaidEventListener(new AdMobBannerPaidListener(AdMobBanner.this));
                        }
                    });
                } else {
                    // Reached when the fresh AdView already reports a size; nothing is posted and
                    // the load fails with -62.
                    AdLogger.error("GAD_Banner", "Banner view ad size had config.");
                    if (null != loadListener) {
                        loadListener.onAdFailedToLoad(-62, "Banner view ad size had config.");
                    }
                    AdAnalytics.trackLoadFail(-62, "banner");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorStr = "Load banner error, please check your page for admob.";
            AdLogger.error("GAD_Banner", errorStr);
            if (null != loadListener) {
                loadListener.onAdFailedToLoad(-60, errorStr);
            }
            AdAnalytics.trackLoadFail(-60, "banner");
        }
    }

    @Override
    public final void doLoad() {
        // Reuses the view created by showAd with a plain request, without the collapsible extras;
        // does nothing before showAd or after onCleanup.
        if (adView != null) {
            GameAnalytics.tracker(bannerReport.callLoadEvent().bundle);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public final void onCleanup() {
        AdLogger.debug("GAD_Banner", "On banner destroy by admob.");
        if (adView != null) {
            // Listeners are detached first so this object no longer receives load or paid
            // callbacks from the view, and adView is then set to null so later doLoad calls do
            // nothing.
            adView.setAdListener(null);
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView.removeAllViews();
            adView = null;
        }
    }

    @Override
    public final ViewGroup getBannerView() {
        // Null before the first showAd and after onCleanup.
        return adView;
    }
}
