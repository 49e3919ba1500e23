/** Stand-in for the Hisavana SDK's TRewardedAd: loads a placeholder, shows it on the stand-in ad screen TAdActivity and rewards on close (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.app.Activity;
import android.content.Context;

/**
 * A rewarded ad of one unit id; callbacks go to the listener of its request body.
 */
public class TRewardedAd extends TBaseAd {

    public TRewardedAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /**
     * Opens TAdActivity from the activity (or, without one, from the ad's context).
     */
    public void show(Activity activity) {
        open(activity != null ? activity : context, TAdActivity.class);
    }

    /**
     * The watched ad earns its reward when its screen closes, reported just before the close.
     */
    @Override
    public void reportClosed() {
        post(l -> {
            l.onRewarded();
            l.onClosed(0);
        });
    }
}
