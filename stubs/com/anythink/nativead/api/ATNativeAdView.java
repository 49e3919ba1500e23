/** Stand-in for the TopOn SDK's ATNativeAdView: the container a native ad is rendered into (own code, written from this project's callers). */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the rendered native ad; {@link NativeAd#renderAdContainer} and {@link NativeAd#prepare}
 * fill it.
 */
public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
