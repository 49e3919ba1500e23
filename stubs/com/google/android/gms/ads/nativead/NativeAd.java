/**
 * Stand-in for the AdMob SDK's NativeAd: a loaded native ad with placeholder content that reports
 * its impression and clicks, once NativeAdView shows it, to the loader's AdListener (own code,
 * written from this project's callers).
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class NativeAd {
    private final ResponseInfo responseInfo;
    private final Image icon = new Image(new ColorDrawable(0xFF34A853));
    private final MediaContent mediaContent = new MediaContent(new ColorDrawable(0xFF1A73E8));
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;
    private boolean impressed;

    public NativeAd(ResponseInfo responseInfo, AdListener adListener) {
        this.responseInfo = responseInfo;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "This is a test native ad.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return 4.5;
    }

    public String getStore() {
        return "Google Play";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /**
     * After destroy the ad reports nothing more.
     */
    public void destroy() {
        adListener = null;
        paidEventListener = null;
    }

    /**
     * The first time a NativeAdView shows the ad: impression and a paid event, on the main looper.
     */
    void reportImpression() {
        if (impressed) {
            return;
        }
        impressed = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdImpression();
            }
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(new AdValue(1, "USD", 1000L));
            }
        });
    }

    /**
     * A tap on an asset: clicked and opened, and closed once the user is back (at once, as nothing
     * is opened here).
     */
    void reportClick() {
        if (adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            });
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * An image asset of the ad.
     */
    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
