/*
 * Reports AdMob paid (revenue) events for a native ad to analytics. On each event, the value,
 * precision and currency go into a lazily created AdMobValueEvent, together with the ad's response
 * id and the loaded adapter's source id. A copy of that event's params then gets the manager's
 * native type and is sent to GameAnalytics.tracker.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.impl.admob.AdMobNative;

public final class NativePaidEventListener implements OnPaidEventListener {
    public final AdMobNative adManager;
    public final NativeAd nativeAd;
    public AdMobValueEvent tracker;

    public NativePaidEventListener(AdMobNative manager, NativeAd ad) {
        this.adManager = manager;
        this.nativeAd = ad;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        String currencyCode = value.getCurrencyCode();
        long valueMicros = value.getValueMicros();
        int precisionType = value.getPrecisionType();
        // Created on the first paid event and reused afterwards, so each later event overwrites
        // the value fields in the same params bundle.
        if (this.tracker == null) {
            this.tracker = new AdMobValueEvent("native", this.adManager.adUnitId);
        }
        AdMobValueEvent tracker = this.tracker;
        NativeAd nativeAd = this.nativeAd;
        String responseId = AdMobNative.getResponseIdOrEmpty(nativeAd);
        // Stays empty when the ad, its response info or the loaded adapter info is null.
        String adSourceId = "";
        if (nativeAd != null) {
            ResponseInfo responseInfo = nativeAd.getResponseInfo();
            if (responseInfo != null) {
                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                if (loadedAdapterResponseInfo != null) {
                    adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                }
            }
        }
        tracker.putAdValueDetails(precisionType, valueMicros, currencyCode, responseId, adSourceId);
        Bundle bundle = this.tracker.bundle;
        // The copy keeps native_type out of the tracker's own bundle; a null bundle yields an
        // event that holds only native_type.
        Bundle eventBundle = new Bundle();
        if (bundle != null) {
            eventBundle.putAll(bundle);
        }
        eventBundle.putInt("native_type", this.adManager.getNativeType());
        GameAnalytics.tracker(eventBundle);
    }
}
