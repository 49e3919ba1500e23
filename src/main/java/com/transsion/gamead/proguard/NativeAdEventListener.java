/*
 * Handles TopOn's impression and click callbacks for one NativeAdController. Each tracks an event
 * through the controller's tracker, tagged with the controller's native type, and then calls the
 * matching method on the show listener if one is set. The impression also marks the controller as
 * shown, and the click stores its time in the shared analytics holder. The video callbacks are
 * accepted and ignored.
 */
package com.transsion.gamead.proguard;

import android.os.SystemClock;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdShowListener;

/**
 * Listener for native ad interactions.
 */
public final class NativeAdEventListener implements ATNativeEventListener {

    public final NativeAdController adController;

    public NativeAdEventListener(NativeAdController adController) {
        this.adController = adController;
    }

    @Override
    public final void onAdImpressed(ATNativeAdView atNativeAdView
            , ATAdInfo atAdInfo) {
        AdLogger.debug("GAD_Native", "On native ad impression by TopOn");
        // With ad info, the network firm id becomes the event's ad source id; without it, the show
        // event is tracked with no source id.
        if (atAdInfo != null) {
            EventBundleBuilder event = adController.tracker.showEvent()
                    .setResult(1)
                    .setAdSourceId(String.valueOf(atAdInfo.getNetworkFirmId()));
            int nativeType = adController.getNativeType();
            event.bundle.putInt("native_type", nativeType);
            GameAnalytics.tracker(event.bundle);
        } else {
            EventBundleBuilder event = adController.tracker.showEvent()
                    .setResult(1);
            int nativeType = adController.getNativeType();
            event.bundle.putInt("native_type", nativeType);
            GameAnalytics.tracker(event.bundle);
        }
        // shown is set after the event is tracked and before the show listener runs.
        adController.shown = true;
        GameAdShowListener showListener = adController.showListener;
        if (showListener != null) {
            showListener.onAdImpression();
        }
    }

    @Override
    public final void onAdClicked(ATNativeAdView atNativeAdView
            , ATAdInfo atAdInfo) {
        AdLogger.info("GAD_Native", "On click native ad by TopOn");
        // elapsedRealtime counts from boot and does not follow wall-clock changes;
        // InterstitialAdListener zeroes this same field after a show error.
        AdAnalyticsHolder.analytics.lastClickTime = SystemClock.elapsedRealtime();
        EventBundleBuilder event = adController.tracker.clickEvent();
        int nativeType = adController.getNativeType();
        event.bundle.putInt("native_type", nativeType);
        GameAnalytics.tracker(event.bundle);
        GameAdShowListener showListener = adController.showListener;
        if (showListener != null) {
            showListener.onClick();
        }
    }

    @Override
    public final void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

    }
}
