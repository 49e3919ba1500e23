/** Stand-in for the TopOn SDK's ATNativeMaterial: the placeholder texts and images of a native ad (own code, written from this project's callers). */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The content of one placeholder native ad. Media and icon come as views (made once), the
 * ad-choice logo as a bitmap; no image URLs are given.
 */
public class ATNativeMaterial {

    private final Context context;
    private final String placementId;
    private View mediaView;
    private View iconView;
    private Bitmap logo;

    ATNativeMaterial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "Placeholder native ad.";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public Double getStarRating() {
        return 4.5;
    }

    /**
     * A grey placeholder for the main media, made with the given parent's context.
     */
    public View getAdMediaView(View parent) {
        if (mediaView == null) {
            TextView view = new TextView(parent.getContext());
            view.setText("Ad media");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.DKGRAY);
            mediaView = view;
        }
        return mediaView;
    }

    public String getMainImageUrl() {
        return null;
    }

    /**
     * A coloured square standing for the app icon.
     */
    public View getAdIconView() {
        if (iconView == null) {
            ImageView view = new ImageView(context);
            view.setImageDrawable(new ColorDrawable(Color.rgb(0x33, 0x66, 0xcc)));
            iconView = view;
        }
        return iconView;
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    /**
     * A small grey bitmap standing for the ad-choice logo.
     */
    public Bitmap getAdLogo() {
        if (logo == null) {
            logo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
            logo.eraseColor(Color.GRAY);
        }
        return logo;
    }
}
