/** Stand-in for the Hisavana SDK's TInterstitialAd: loads a placeholder and shows it on the stand-in ad screen TAdActivity (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.app.Activity;
import android.content.Context;

/**
 * An interstitial ad of one unit id; callbacks go to the listener of its request body.
 */
public class TInterstitialAd extends TBaseAd {

    public TInterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /**
     * Opens TAdActivity from the activity (or, without one, from the ad's context).
     */
    public void show(Activity activity) {
        open(activity != null ? activity : context, TAdActivity.class);
    }
}
