package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdShowListener;

/**
 * Adds an availability query and an interstitial show call to AdProvider.
 */
public interface InterstitialAdApi extends AdProvider {
    boolean isAvailable();

    void showInterstitial(Activity activity, GameAdShowListener listener);
}
