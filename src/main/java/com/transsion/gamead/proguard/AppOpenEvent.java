package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

/**
 * Tracking event with target "appOpen"; value holds the given ad unit id.
 */
public final class AppOpenEvent extends AdEventTracker {

    public AppOpenEvent(AdSource adSource, String adUnitId) {
        super(adSource);
        this.bundle.putString("target", "appOpen");
        this.bundle.putString("value", adUnitId);
    }

}
