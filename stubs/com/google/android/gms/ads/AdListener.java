/**
 * Stand-in for the AdMob SDK's AdListener: the events of a banner or native ad; each does nothing
 * unless overridden (own code, written from this project's callers).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    /**
     * The ad opened something over the app after a click.
     */
    public void onAdOpened() {
    }

    /**
     * The user came back to the app from what onAdOpened opened.
     */
    public void onAdClosed() {
    }
}
