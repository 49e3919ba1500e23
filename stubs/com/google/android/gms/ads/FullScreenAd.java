/**
 * Stand-in part shared by the AdMob SDK's full-screen formats (InterstitialAd, RewardedAd,
 * RewardedInterstitialAd, AppOpenAd): their load, their show through AdActivity and the events
 * AdActivity reports back (own code, written from this project's callers).
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    /** The ad the last show handed to AdActivity; taken by the screen when it opens. */
    static FullScreenAd showing;
    ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener paidEventListener;
    private OnUserEarnedRewardListener rewardListener;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Loads the given new ad of the given format and reports it, or the failure, to the callback.
     */
    protected static <T extends FullScreenAd> void loadAd(String format, String adUnitId, AdRequest request, T ad,
                                                          AdLoadCallback<T> callback) {
        request.load(format, adUnitId, info -> {
            ad.responseInfo = info;
            callback.onAdLoaded(ad);
        }, callback::onAdFailedToLoad);
    }

    /**
     * Opens AdActivity for this ad. An ad shows once; a second show, or one without a running
     * activity, reports a failed show instead.
     */
    protected void showAd(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown || activity == null || activity.isFinishing()) {
            AdError error = shown ? new AdError(1, "The ad has already been shown.")
                    : new AdError(3, "The ad can not be shown without a running activity.");
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(error);
                }
            });
            return;
        }
        shown = true;
        this.rewardListener = rewardListener;
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /**
     * AdActivity opened: shown, impression, a paid event and, for rewarded formats, the reward.
     */
    void onOpened() {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
        }
        if (paidEventListener != null) {
            paidEventListener.onPaidEvent(new AdValue(1, "USD", 1000L));
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(RewardItem.of("coins", 1));
        }
    }

    void onClicked() {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdClicked();
        }
    }

    void onClosed() {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
