/*
 * Turns AdMob listener callbacks for one AdMobNative into GameAnalytics events and calls on the
 * owner's optional GameAdShowListener. A load failure is logged and reported, any held native ad
 * is destroyed, and owner.onLoadFailed runs last. An impression, click or close each reports an
 * event tagged with the owner's native type, adding the held ad's response id when there is one,
 * then forwards to the show listener if one is set. The open callback only logs.
 */
package com.transsion.gamead.proguard;

import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.impl.admob.AdMobNative;

public final class AdMobNativeListener extends AdListener {
    public final AdMobNative owner;

    public AdMobNativeListener(AdMobNative owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        AdLogger.warn("GAD_Native",
                "On load native error by admob , the error code = " + code + ", the error message = " + message);
        // When an earlier native ad is still held, its response id goes into the failure event and
        // the ad is destroyed. Either branch leaves owner.nativeAd null after a failed load.
        if (owner.nativeAd != null) {
            GameAnalytics.tracker(owner.tracker.loadEvent().setResult(0).setCode(code).setMessage(message)
                    .setType(owner.retryMode).setResponseId(AdMobNative.getResponseIdOrEmpty(owner.nativeAd)).bundle);
            owner.nativeAd.destroy();
            owner.nativeAd = null;
        } else {
            GameAnalytics.tracker(owner.tracker.loadEvent().setResult(0).setCode(code).setMessage(message)
                    .setType(owner.retryMode).bundle);
        }
        // Called after the event and the cleanup, so the owner's failure handling already sees
        // nativeAd cleared.
        owner.onLoadFailed(code, message);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AdLogger.info("GAD_Native", "On native ad impression by AdMob");
        EventBundleBuilder event = this.owner.tracker.showEvent().setResult(1);
        NativeAd nativeAd = this.owner.nativeAd;
        // Stays an empty string when the ad, its response info or the loaded adapter info is
        // missing. Each level is checked because any of them may be null.
        String adSourceId = "";
        if (nativeAd != null) {
            ResponseInfo responseInfo = nativeAd.getResponseInfo();
            if (responseInfo != null) {
                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                if (loadedAdapterResponseInfo != null) {
                    adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                }
            }
        }
        EventBundleBuilder detailedEvent = event.setAdSourceId(adSourceId).setResponseId(AdMobNative.getResponseIdOrEmpty(this.owner.nativeAd));
        // The native type is read from the owner when the event fires and written under the key
        // native_type, the same key the close and click events use.
        int nativeType = this.owner.getNativeType();
        detailedEvent.bundle.putInt("native_type", nativeType);
        GameAnalytics.tracker(detailedEvent.bundle);
        // Set before the listener runs, so the owner already reads as shown inside the
        // listener callback.
        owner.shown = true;
        GameAdShowListener listener = owner.showListener;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        AdLogger.trace("GAD_Native", "On native ad closed by AdMob");
        // Both branches report the same close event. The only difference is the response id, added
        // when an ad is held.
        if (owner.nativeAd != null) {
            EventBundleBuilder event = owner.tracker.closeEvent().setResponseId(AdMobNative.getResponseIdOrEmpty(this.owner.nativeAd));
            int nativeType = this.owner.getNativeType();
            event.bundle.putInt("native_type", nativeType);
            GameAnalytics.tracker(event.bundle);
        } else {
            EventBundleBuilder event = owner.tracker.closeEvent();
            int nativeType = this.owner.getNativeType();
            event.bundle.putInt("native_type", nativeType);
            GameAnalytics.tracker(event.bundle);
        }
        // The show listener is optional; without one only the analytics event is sent.
        GameAdShowListener listener = this.owner.showListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        AdLogger.info("GAD_Native", "On banner opened by AdMob");
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdLogger.trace("GAD_Native", "On click native ad by AdMob");
        // The click time is stored in the shared analytics holder before reporting. It uses
        // elapsedRealtime, a monotonic clock that is not moved by wall-clock changes.
        AdAnalyticsHolder.analytics.lastClickTime = SystemClock.elapsedRealtime();
        if (owner.nativeAd != null) {
            EventBundleBuilder event = owner.tracker.clickEvent().setResponseId(AdMobNative.getResponseIdOrEmpty(this.owner.nativeAd));
            int nativeType = this.owner.getNativeType();
            event.bundle.putInt("native_type", nativeType);
            GameAnalytics.tracker(event.bundle);
        } else {
            EventBundleBuilder event = owner.tracker.clickEvent();
            int nativeType = this.owner.getNativeType();
            event.bundle.putInt("native_type", nativeType);
            GameAnalytics.tracker(event.bundle);
        }
        GameAdShowListener listener = this.owner.showListener;
        if (listener != null) {
            listener.onClick();
        }
    }
}
