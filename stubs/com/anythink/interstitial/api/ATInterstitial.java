/** Stand-in for the TopOn SDK's ATInterstitial: loads a placeholder and shows it on the stand-in ad screen (own code, written from this project's callers). */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.basead.ui.ATPortraitTranslucentActivity;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * One interstitial placement. A non-empty placement id loads; a show opens
 * {@link ATPortraitTranslucentActivity}, which reports show, click and close.
 */
public class ATInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded on the main thread, or a load failure for an empty placement id.
     */
    public void load() {
        ATSDK.log("interstitial load " + placementId);
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onInterstitialAdLoadFail(AdError.noPlacement());
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Opens the ad screen with the loaded ad; without one, reports a video error.
     */
    public void show(Activity activity) {
        if (!ready) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onInterstitialAdVideoError(AdError.notReady());
                }
            });
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        ATPortraitTranslucentActivity.start(activity != null ? activity : context,
                new ATPortraitTranslucentActivity.Session(placementId) {
                    @Override
                    protected void onShow() {
                        if (listener != null) {
                            listener.onInterstitialAdShow(info);
                        }
                    }

                    @Override
                    protected void onClick() {
                        if (listener != null) {
                            listener.onInterstitialAdClicked(info);
                        }
                    }

                    @Override
                    protected void onClose() {
                        if (listener != null) {
                            listener.onInterstitialAdClose(info);
                        }
                    }
                });
    }
}
