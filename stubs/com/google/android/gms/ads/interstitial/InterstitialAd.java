/**
 * Stand-in for the AdMob SDK's InterstitialAd: loads as FullScreenAd does and shows in AdActivity
 * (own code, written from this project's callers).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        loadAd("interstitial", adUnitId, request, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }
}
