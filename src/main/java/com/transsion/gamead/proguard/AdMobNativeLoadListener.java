package com.transsion.gamead.proguard;

import com.google.android.gms.ads.nativead.NativeAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.impl.admob.AdMobNative;

public final class AdMobNativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobNative owner;

    public AdMobNativeLoadListener(AdMobNative ownerParam) {
        this.owner = ownerParam;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdMobNative ownerParam = this.owner;
        // The load time is stamped even when nativeAd is null.
        ownerParam.loadTimeMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(new NativePaidEventListener(ownerParam, nativeAd));
        }
        // The previous ad is destroyed before being replaced, so only one native ad stays live.
        if (ownerParam.nativeAd != null) {
            AdLogger.warn("GAD_Native", "Destroy old native ad.avoid memory leak.");
            ownerParam.nativeAd.destroy();
        }
        ownerParam.nativeAd = nativeAd;
        GameAnalytics.tracker(ownerParam.tracker.loadEvent().setResult(1).setResponseId(AdMobNative.getResponseIdOrEmpty(nativeAd))
                .setType(ownerParam.retryMode).bundle);
        // Notified only after the new ad is stored and the load is tracked.
        ownerParam.onLoadSuccess();
    }
}
