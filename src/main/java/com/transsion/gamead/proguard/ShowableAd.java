/*
 * Adds a showAppOpen call with a show listener to AdProvider.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdShowListener;

public interface ShowableAd extends AdProvider {
    void showAppOpen(Activity activity, GameAdShowListener listener);
}
