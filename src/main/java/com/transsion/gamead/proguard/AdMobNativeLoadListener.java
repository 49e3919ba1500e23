/*
 * Handles a successful AdMob native load for one AdMobNative. It stamps the load time and attaches
 * a paid-event listener. It then swaps the new ad in for the old one, reports a successful load
 * event, and finally notifies the owner.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.nativead.NativeAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.impl.admob.AdMobNative;

public final class AdMobNativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobNative owner;

    public AdMobNativeLoadListener(AdMobNative owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        owner.loadTimeMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(new NativePaidEventListener(owner, nativeAd));
        }
        // The previous ad is destroyed before its reference is overwritten; otherwise it would be
        // dropped while still holding its resources.
        if (owner.nativeAd != null) {
            AdLogger.warn("GAD_Native", "Destroy old native ad.avoid memory leak.");
            owner.nativeAd.destroy();
        }
        owner.nativeAd = nativeAd;
        GameAnalytics.tracker(owner.tracker.loadEvent().setResult(1).setResponseId(AdMobNative.getResponseIdOrEmpty(nativeAd))
                .setType(owner.retryMode).bundle);
        owner.onLoadSuccess();
    }
}
