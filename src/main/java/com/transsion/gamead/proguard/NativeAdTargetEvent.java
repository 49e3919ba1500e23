/*
 * Tracker for native ad events: it adds target "native" and the ad unit as value to the bundle
 * that AdEventTracker sets up for the given source.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public final class NativeAdTargetEvent extends AdEventTracker {

    public NativeAdTargetEvent(AdSource adSource, String adUnit) {
        super(adSource);
        bundle.putString("target" , "native");
        bundle.putString("value" , adUnit);
    }

}
