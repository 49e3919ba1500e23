/*
 * Forwards AdMob banner callbacks to the owning AdMobBanner. On load it copies the response and ad
 * source IDs into the banner, and on impression it sends them with the show event. Clicks and
 * impressions are tracked and then passed on to the banner listener when one is set. Load failures
 * and closes are handed to the banner's own failure and close handlers.
 */
package com.transsion.gamead.impl.admob;

import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.proguard.AdAnalyticsHolder;
import com.transsion.gamead.proguard.AdLogger;

/**
 * 处理AdMob库返回的不同事件数据
 */
public final class AdMobBannerListener extends AdListener {
    /**
     * The banner whose public fields this listener reads and writes; the paid listener reads the
     * same IDs.
     */
    public final AdMobBanner banner;

    public AdMobBannerListener(AdMobBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Resetting first stops a source ID from an earlier load from surviving when this response
        // has no loaded adapter info. responseId is only replaced when response info exists.
        banner.adSourceId = "-1";
        if (null != banner.adView) {
            ResponseInfo responseInfo = banner.adView.getResponseInfo();
            if (null != responseInfo) {
                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                banner.responseId = responseInfo.getResponseId();
                if (null != loadedAdapterResponseInfo) {
                    banner.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                }
            }
        }
        // IDs are stored before the success event and onLoadSuccess, so a later impression or paid
        // event can use them.
        GameAnalytics.tracker(banner.bannerReport.loadEvent().setResult(1).bundle);
        banner.onLoadSuccess();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        banner.onBannerFailed(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        AdLogger.debug("GAD_Banner", "On banner opened by " + "admob");
    }

    @Override
    public final void onAdClicked() {
        // The click time is written to the shared analytics holder before the click is logged or
        // tracked.
        AdAnalyticsHolder.analytics.lastClickTime = SystemClock.elapsedRealtime();
        super.onAdClicked();
        AdLogger.debug("GAD_Banner", "On banner clicked by " + "admob");
        GameAnalytics.tracker(banner.bannerReport.clickEvent().bundle);
        if (banner.getBannerListener() != null) {
            banner.getBannerListener().onAdOpened();
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        banner.onBannerClosed();
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AdLogger.debug("GAD_Banner", "On banner impression by admob.");
        // Uses the IDs stored in onAdLoaded: "-1" as source when none was found, and the last
        // known or empty response ID.
        GameAnalytics.tracker(banner.bannerReport.showEvent().setResult(1).setAdSourceId(banner.adSourceId).setResponseId(banner.responseId).bundle);
        if (banner.getBannerListener() != null) {
            banner.getBannerListener().onAdImpression();
        }
    }
}
