/*
 * Reports AdMob paid events for one loaded interstitial. Each event's value, precision and
 * currency are sent with the owner's unit ID, the latest response ID and the owner's last
 * ad-source ID.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.transsion.game.analytics.GameAnalytics;

public final class PaidEventListener implements OnPaidEventListener {
    public final AdMobInterstitialAd owner;
    public final InterstitialAd ad;
    /**
     * Created on the first paid event and reused for later ones on this listener.
     */
    public AdMobValueEvent tracker;

    public PaidEventListener(AdMobInterstitialAd adMobInterstitialAd, InterstitialAd interstitialAd) {
        this.owner = adMobInterstitialAd;
        this.ad = interstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String currencyCode = adValue.getCurrencyCode();
        long valueMicros = adValue.getValueMicros();
        int precisionType = adValue.getPrecisionType();
        if (this.tracker == null) {
            this.tracker = new AdMobValueEvent("interstitial", this.owner.adUnitId);
        }
        // The response ID is taken from the ad this listener was built for, and is written onto
        // the owner's lastResponseId.
        this.owner.lastResponseId = this.ad.getResponseInfo().getResponseId();
        // lastAdSourceId is whatever the owner last stored, typically from a showed event.
        this.tracker.putAdValueDetails(precisionType, valueMicros, currencyCode, this.owner.lastResponseId, this.owner.lastAdSourceId);
        GameAnalytics.tracker(this.tracker.bundle);
    }
}
