/*
 * Reports AdMob paid events for an app-open ad: each event's value, precision and currency go into
 * a lazily created AdMobValueEvent, whose bundle is sent to GameAnalytics.tracker.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.transsion.game.analytics.GameAnalytics;

public final class AppOpenPaidListener implements OnPaidEventListener {
    public final AdMobOpenAd manager;
    public final AppOpenAd appOpenAd;
    public AdMobValueEvent tracker;

    public AppOpenPaidListener(AdMobOpenAd manager, AppOpenAd ad) {
        this.manager = manager;
        this.appOpenAd = ad;
    }

    public final void onPaidEvent(AdValue value) {
        String currencyCode = value.getCurrencyCode();
        long valueMicros = value.getValueMicros();
        int precisionType = value.getPrecisionType();
        // Created once and reused, so each event overwrites the previous values in the same
        // bundle.
        if (this.tracker == null) {
            this.tracker = new AdMobValueEvent("appOpen", this.manager.adUnitId);
        }
        // Refreshes manager.responseId with this ad's response id and passes it in the response-id
        // position. manager.adSourceId, set when the ad shows, fills the source-id position.
        this.manager.responseId = this.appOpenAd.getResponseInfo().getResponseId();
        this.tracker.putAdValueDetails(precisionType, valueMicros, currencyCode, this.manager.responseId, this.manager.adSourceId);
        GameAnalytics.tracker(this.tracker.bundle);
    }
}
