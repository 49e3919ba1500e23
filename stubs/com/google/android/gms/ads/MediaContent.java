/**
 * Stand-in for the AdMob SDK's MediaContent: the main image of a native ad, which MediaView shows
 * (own code, written from this project's callers).
 */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public final class MediaContent {
    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
