package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

/**
 * Tracking event with target "banner"; value holds the given ad unit id.
 */
public final class BannerAdEvent extends AdEventTracker {

    public BannerAdEvent(AdSource adSource, String adUnitId) {
        super(adSource);
        this.bundle.putString("target", "banner");
        this.bundle.putString("value", adUnitId);
    }

}
