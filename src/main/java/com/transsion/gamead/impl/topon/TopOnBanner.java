/*
 * Shows a banner through ATBannerView. showAd creates the view for the configured ad unit and
 * posts a TopOnBannerPreDrawTask to the banner container. That task sizes the view, attaches it
 * and starts the first load. Later loads go through doLoad on the same view, and onCleanup
 * detaches the view's listener and drops it, so getBannerView returns null again.
 */
package com.transsion.gamead.impl.topon;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.proguard.AbstractBannerAd;
import com.transsion.gamead.proguard.AdLogger;

public final class TopOnBanner extends AbstractBannerAd {

    /**
     * Null until showAd runs and again after onCleanup; doLoad and getBannerView both depend on
     * it.
     */
    public ATBannerView bannerView;

    @Override
    public final void showAd(Activity activity) {
        this.bannerView = new ATBannerView(activity);
        this.bannerView.setPlacementId(adUnitId);
        AdLogger.debug("GAD_Banner", "Try to get banner view draw by topOn.");
        // Posting queues the task on the container's UI thread after the current pending work, so
        // the container's measured width is normally set by the time the task reads it.
        this.bannerContainer.post(new TopOnBannerPreDrawTask(this));
    }

    @Override
    public final void doLoad() {
        // Without a view (before showAd or after cleanup), a load request is skipped and no
        // call-load event is tracked.
        if (this.bannerView != null) {
            GameAnalytics.tracker(bannerReport.callLoadEvent().bundle);
            this.bannerView.loadAd();
        }
    }

    @Override
    public final void onCleanup() {
        AdLogger.debug("GAD_Banner", "On banner destroy by top on.");
        if (this.bannerView != null) {
            // The listener is cleared before destroy so no later callback reaches this banner.
            this.bannerView.setBannerAdListener(null);
            this.bannerView.destroy();
            this.bannerView.removeAllViews();
            this.bannerView = null;
        }
    }

    @Override
    public final ViewGroup getBannerView() {
        return this.bannerView;
    }

    @Override
    public final String getAdName() {
        return "top on";
    }
}
