/** Stand-in for the TopOn SDK's ATNativeEventListener (own code, written from this project's callers). */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * Show-time callbacks of a {@link NativeAd}, on the main thread. The stand-in has no video, so
 * the video callbacks are never sent.
 */
public interface ATNativeEventListener {

    void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo);

    void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo);

    void onAdVideoStart(ATNativeAdView view);

    void onAdVideoEnd(ATNativeAdView view);

    void onAdVideoProgress(ATNativeAdView view, int progress);
}
