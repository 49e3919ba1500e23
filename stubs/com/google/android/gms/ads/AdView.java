/**
 * Stand-in for the AdMob SDK's AdView: a banner that loads into a placeholder child of its AdSize
 * and reports through its AdListener (own code, written from this project's callers).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * On success the placeholder replaces the children, then loaded, impression and a paid event
     * are reported; a load without a size fails like a bad unit id.
     */
    public void loadAd(AdRequest request) {
        if (adSize == null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: the ad size must be set before loadAd"));
                }
            });
            return;
        }
        request.load("banner", adUnitId, info -> {
            responseInfo = info;
            removeAllViews();
            addView(createPlaceholder(), new LayoutParams(adSize.getWidthInPixels(getContext()),
                    adSize.getHeightInPixels(getContext()), Gravity.CENTER));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(new AdValue(1, "USD", 1000L));
            }
        }, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    /**
     * A tap reports clicked and opened, and closed once the user is back (at once, as nothing
     * is opened here).
     */
    private TextView createPlaceholder() {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Test ad " + adSize.getWidth() + "x" + adSize.getHeight());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(0xFF1A73E8);
        placeholder.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
                adListener.onAdOpened();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                });
            }
        });
        return placeholder;
    }

    /**
     * Drops the listeners and the placeholder; a load still pending reports nothing.
     */
    public void destroy() {
        adListener = null;
        paidEventListener = null;
        removeAllViews();
    }
}
