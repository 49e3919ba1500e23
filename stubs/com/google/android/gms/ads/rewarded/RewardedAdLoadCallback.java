/**
 * Stand-in for the AdMob SDK's RewardedAdLoadCallback: the result of RewardedAd.load (own code,
 * written from this project's callers).
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
