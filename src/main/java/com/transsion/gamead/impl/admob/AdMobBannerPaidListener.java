/*
 * Turns each AdMob paid event for a banner into an analytics bundle carrying the value, its
 * precision, the currency and the banner's current response and ad source IDs.
 */
package com.transsion.gamead.impl.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.proguard.AdMobValueEvent;

public final class AdMobBannerPaidListener implements OnPaidEventListener {

    public final AdMobBanner banner;
    /**
     * Created on the first paid event and reused afterwards; each call overwrites its details
     * before the bundle is tracked.
     */
    public AdMobValueEvent paidEventInfo;

    public AdMobBannerPaidListener(AdMobBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String currencyCode = adValue.getCurrencyCode();
        // The value is in micros, millionths of the currency unit, e.g. 2500 means 0.0025.
        long valueMicros = adValue.getValueMicros();
        int precisionType = adValue.getPrecisionType();
        if (paidEventInfo == null) {
            paidEventInfo = new AdMobValueEvent("banner", banner.adUnitId);
        }
        paidEventInfo.putAdValueDetails(precisionType, valueMicros, currencyCode, banner.responseId, banner.adSourceId);
        GameAnalytics.tracker(paidEventInfo.bundle);
    }
}
