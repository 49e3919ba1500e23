/**
 * Stand-in for the AdMob SDK's FullScreenContentCallback: the events of a full-screen ad's show;
 * each does nothing unless overridden (own code, written from this project's callers).
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
