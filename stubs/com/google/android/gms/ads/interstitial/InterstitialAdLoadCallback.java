/**
 * Stand-in for the AdMob SDK's InterstitialAdLoadCallback: the result of InterstitialAd.load (own
 * code, written from this project's callers).
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
