package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

/**
 * Tracking event with target "appOpen"; value holds the given action.
 */
public final class AppOpenEvent extends AdEventTracker {

    public AppOpenEvent(AdSource adSource, String loadAction) {
        super(adSource);
        this.bundle.putString("target", "appOpen");
        this.bundle.putString("value", loadAction);
    }

}
