/**
 * Stand-in for the AdMob SDK's AdLoadCallback: the result of loading one full-screen ad; each does
 * nothing unless overridden (own code, written from this project's callers).
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
