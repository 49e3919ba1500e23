/** Stand-in for the TopOn SDK's ATRewardVideoAd: loads a placeholder and shows it on the stand-in ad screen (own code, written from this project's callers). */
package com.anythink.rewardvideo.api;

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
 * One reward video placement. A non-empty placement id loads; a show opens
 * {@link ATPortraitTranslucentActivity}, which reports play start and clicks; closing it reports
 * play end, the reward and then close.
 */
public class ATRewardVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded on the main thread, or a load failure for an empty placement id.
     */
    public void load() {
        ATSDK.log("reward video load " + placementId);
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(AdError.noPlacement());
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Opens the ad screen with the loaded ad; without one, reports a play failure.
     */
    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(AdError.notReady(), info);
                }
            });
            return;
        }
        ready = false;
        ATPortraitTranslucentActivity.start(activity != null ? activity : context,
                new ATPortraitTranslucentActivity.Session(placementId) {
                    @Override
                    protected void onShow() {
                        if (listener != null) {
                            listener.onRewardedVideoAdPlayStart(info);
                        }
                    }

                    @Override
                    protected void onClick() {
                        if (listener != null) {
                            listener.onRewardedVideoAdPlayClicked(info);
                        }
                    }

                    @Override
                    protected void onClose() {
                        // Each step checks the listener again: a callback may detach it.
                        if (listener != null) {
                            listener.onRewardedVideoAdPlayEnd(info);
                        }
                        if (listener != null) {
                            listener.onReward(info);
                        }
                        if (listener != null) {
                            listener.onRewardedVideoAdClosed(info);
                        }
                    }
                });
    }
}
