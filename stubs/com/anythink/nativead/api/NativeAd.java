/** Stand-in for the TopOn SDK's NativeAd: one loaded placeholder native ad, rendered into an ATNativeAdView (own code, written from this project's callers). */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

/**
 * One native ad. Rendering puts the host's layout into the ad view; prepare binds the click views
 * and reports the impression once.
 */
public class NativeAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATNativeMaterial material;
    private final ATAdInfo info;
    private ATNativeEventListener listener;
    private boolean impressed;

    NativeAd(Context context, String placementId) {
        this.material = new ATNativeMaterial(context, placementId);
        this.info = new ATAdInfo(placementId);
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /**
     * The stand-in's native ads are drawn by the host (self-rendered), never express.
     */
    public boolean isNativeExpress() {
        return false;
    }

    /**
     * Puts the host's ad layout into the ad view unless it is already there.
     */
    public void renderAdContainer(ATNativeAdView adView, View renderView) {
        if (renderView.getParent() == adView) {
            return;
        }
        if (renderView.getParent() != null) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }
        adView.addView(renderView);
    }

    /**
     * Makes the click views report clicks and reports the impression on the main thread, once per
     * ad.
     */
    public void prepare(final ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
        for (View view : prepareInfo.getClickViewList()) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(adView, info);
                    }
                });
            }
        }
        handler.post(() -> {
            if (!impressed && listener != null) {
                impressed = true;
                listener.onAdImpressed(adView, info);
            }
        });
    }

    /**
     * Detaches the listener; no callbacks follow.
     */
    public void destory() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
