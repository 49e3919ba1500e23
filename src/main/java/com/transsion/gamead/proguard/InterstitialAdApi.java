package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdShowListener;

/**
 * Adds a showing query and an interstitial show call to AdProvider.
 */
public interface InterstitialAdApi extends AdProvider {
    boolean isShowing();

    void showInterstitial(Activity activity, GameAdShowListener listener);
}
