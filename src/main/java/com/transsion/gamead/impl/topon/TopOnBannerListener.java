/*
 * Relays ATBannerListener callbacks for one TopOnBanner, which it reaches through the pre-draw
 * task that created it. Each callback updates the banner's adStatus, tracks the matching analytics
 * event, and forwards to the banner's app listener or its own load, close and failure handlers. A
 * first show and an auto-refresh are both reported to the app as an impression.
 */
package com.transsion.gamead.impl.topon;

import android.os.SystemClock;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.constant.AdStatus;
import com.transsion.gamead.proguard.AbstractBannerAd;
import com.transsion.gamead.proguard.AdAnalyticsHolder;
import com.transsion.gamead.proguard.AdLogger;

public final class TopOnBannerListener implements ATBannerListener {
    /**
     * Held only to reach its banner; the task is not run again from here.
     */
    public final TopOnBannerPreDrawTask preDrawTask;

    public TopOnBannerListener(TopOnBannerPreDrawTask preDrawTask) {
        this.preDrawTask = preDrawTask;
    }

    @Override
    public final void onBannerAutoRefreshFail(AdError adError) {
        preDrawTask.banner.adStatus = AdStatus.FAILED;
        // Only the status and the log change here; the app listener hears nothing of a failed
        // refresh.
        AdLogger.error("GAD_Banner", "On banner auto refresh fail ,the error code = " + adError.getCode() + ", the message = " + adError.getDesc());
    }

    @Override
    public final void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        this.preDrawTask.banner.adStatus = AdStatus.READY;
        AdLogger.debug("GAD_Banner", "On banner auto refreshed by top on.");
        AbstractBannerAd banner = preDrawTask.banner;
        // Concatenating with "" turns the numeric firm id into the ad-source string, so 8 becomes
        // "8".
        String firmId = "" + atAdInfo.getNetworkFirmId();
        GameAnalytics.tracker(banner.bannerReport.showEvent().setResult(1).setAdSourceId(firmId).bundle);
        if (banner.getBannerListener() != null) {
            banner.getBannerListener().onAdImpression();
        }
    }

    @Override
    public final void onBannerClicked(ATAdInfo atAdInfo) {
        // Stored in the shared analytics holder as milliseconds since boot, a clock that is
        // unaffected by wall-clock changes.
        AdAnalyticsHolder.analytics.lastClickTime = SystemClock.elapsedRealtime();
        this.preDrawTask.banner.adStatus = AdStatus.READY;
        AdLogger.debug("GAD_Banner", "On banner clicked by " + "top on");
        AbstractBannerAd banner = preDrawTask.banner;
        GameAnalytics.tracker(banner.bannerReport.clickEvent().bundle);
        if (banner.getBannerListener() != null) {
            banner.getBannerListener().onAdOpened();
        }
    }

    @Override
    public final void onBannerClose(ATAdInfo atAdInfo) {
        preDrawTask.banner.adStatus = AdStatus.READY;
        preDrawTask.banner.onBannerClosed();
    }

    @Override
    public final void onBannerFailed(AdError adError) {
        // The SDK gives the code as a string and it is parsed to an int here, so "4001" reaches
        // onBannerFailed as 4001.
        preDrawTask.banner.onBannerFailed(Integer.parseInt(adError.getCode()), adError.getDesc());
    }

    @Override
    public final void onBannerLoaded() {
        TopOnBanner topOnBanner = preDrawTask.banner;
        // No ad info comes with a load, so the event carries only the result and no source id.
        GameAnalytics.tracker(topOnBanner.bannerReport.loadEvent().setResult(1).bundle);
        topOnBanner.onLoadSuccess();
    }

    @Override
    public final void onBannerShow(ATAdInfo atAdInfo) {
        preDrawTask.banner.adStatus = AdStatus.READY;
        AdLogger.debug("GAD_Banner", "On banner show by top on.");
        // A null ad info gives an empty ad-source id rather than the text "null".
        String firmId = atAdInfo != null ? "" + atAdInfo.getNetworkFirmId() : "";
        AbstractBannerAd banner = preDrawTask.banner;
        GameAnalytics.tracker(banner.bannerReport.showEvent().setResult(1).setAdSourceId(firmId).bundle);
        if (banner.getBannerListener() != null) {
            banner.getBannerListener().onAdImpression();
        }
    }
}
