/** Stand-in for the TopOn SDK's ATNative: loads one placeholder native ad per request (own code, written from this project's callers). */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * The native loader of one placement. A request with a non-empty placement id keeps one
 * {@link NativeAd} until {@link #getNativeAd} takes it.
 */
public class ATNative {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATNativeNetworkListener listener;
    private ATAdSourceStatusListener adSourceStatusListener;
    private ATAdMultipleLoadedListener adMultipleLoadedListener;
    private Map<String, Object> localExtra;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.adSourceStatusListener = listener;
    }

    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener listener) {
        this.adMultipleLoadedListener = listener;
    }

    /**
     * Keeps the request extras; the placeholder ad does not depend on them.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /**
     * Loads a placeholder ad and reports loaded on the main thread, or a failure for an empty
     * placement id.
     */
    public void makeAdRequest() {
        ATSDK.log("native load " + placementId + ", extra = " + localExtra);
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onNativeAdLoadFail(AdError.noPlacement());
                }
                return;
            }
            loadedAd = new NativeAd(context, placementId);
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    /**
     * Ready while a loaded ad waits to be taken.
     */
    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loadedAd != null);
    }

    /**
     * Hands out the loaded ad once; null when none waits.
     */
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
