/*
 * Runs once, after the container's layout, to finish showing a TopOnBanner. It fails the load if
 * the container or the banner view is missing. Otherwise it passes the container's measured width
 * to the SDK, attaches a listener, adds the view to the container and starts the first load.
 */
package com.transsion.gamead.impl.topon;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.constant.AdStatus;
import com.transsion.gamead.proguard.AdLogger;

import java.util.HashMap;

class TopOnBannerPreDrawTask implements Runnable {
    final TopOnBanner banner;

    TopOnBannerPreDrawTask(TopOnBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        AdLogger.debug("GAD_Banner", "On get banner view pre draw by topOn.");
        if (this.banner.bannerContainer == null || this.banner.bannerView == null) {
            AdLogger.error("GAD_Banner", "The banner container object is null by topOn.");
            if (this.banner.loadListener != null) {
                // -140 is the code reported to the load listener for this case; adStatus becomes
                // FAILED even when no listener is set.
                banner.loadListener.onAdFailedToLoad(-140, "The banner container object is null.");
            }
            this.banner.adStatus = AdStatus.FAILED;
            return;
        }
        AdLogger.debug("GAD_Banner", "Config bannerView size and layout config by topOn.");

        final int width = this.banner.bannerContainer.getMeasuredWidth();
        HashMap<String, Object> localExtra = new HashMap<>();
        // The measured width in pixels is stored under both keys; a container not yet measured
        // gives 0.
        localExtra.put("ad_width", width);
        localExtra.put("key_width", width);
        this.banner.bannerView.setLocalExtra(localExtra);

        // The listener is set before loadAd so the first load's callbacks reach the banner.
        this.banner.bannerView.setBannerAdListener(new TopOnBannerListener(TopOnBannerPreDrawTask.this));
        this.banner.bannerContainer.addView(this.banner.bannerView);
        this.banner.bannerView.loadAd();
        GameAnalytics.tracker(this.banner.bannerReport.callLoadEvent().bundle);
    }
}
