/**
 * Stand-in for the AdMob SDK's RewardedInterstitialAdLoadCallback: the result of
 * RewardedInterstitialAd.load (own code, written from this project's callers).
 */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
