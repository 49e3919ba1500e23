/**
 * Stand-in for the AdMob SDK's NativeAdView: holds the views registered for a native ad's assets;
 * setNativeAd fills their texts, makes them report clicks and reports the impression (own code,
 * written from this project's callers).
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View starRatingView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View view) {
        this.starRatingView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    /**
     * Fills the headline, body and call-to-action texts itself, unlike AdMob, where the app sets
     * each asset's text; and it reports the impression at binding, whereas AdMob waits until the
     * ad is seen on screen.
     */
    public void setNativeAd(NativeAd nativeAd) {
        bindText(headlineView, nativeAd.getHeadline());
        bindText(bodyView, nativeAd.getBody());
        bindText(callToActionView, nativeAd.getCallToAction());
        for (View asset : new View[]{headlineView, bodyView, callToActionView, iconView, starRatingView, mediaView}) {
            if (asset != null) {
                asset.setOnClickListener(v -> nativeAd.reportClick());
            }
        }
        nativeAd.reportImpression();
    }

    private static void bindText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
