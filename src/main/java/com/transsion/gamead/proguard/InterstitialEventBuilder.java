/*
 * Builds interstitial analytics events. The constructor fills the shared bundle with fixed fields
 * plus the given ad unit and version. withActionResult adds an action with an optional code and
 * result, and returns this for chaining.
 */
package com.transsion.gamead.proguard;

import android.text.TextUtils;

import com.transsion.gamead.constant.AdSource;

public final class InterstitialEventBuilder extends AdEventTracker {
    public InterstitialEventBuilder(String interAdUnitId, String psAdVersion) {
        // The tracker is built with source UNKNOWN, while the bundle's own "source" field is set
        // to "ps" below.
        super(AdSource.UNKNOWN);
        this.bundle.putString("target", "interstitial");
        // A null or empty unit id leaves "value" out of the bundle.
        if (!TextUtils.isEmpty(interAdUnitId)) {
            this.bundle.putString("value", interAdUnitId);
        }
        this.bundle.putInt("version_type", 1);
        this.bundle.putString("source", "ps");
        this.bundle.putString("psAdVer", psAdVersion);
    }

    public final InterstitialEventBuilder withActionResult(String action, Integer code, Integer result) {
        this.bundle.putString("action", action);
        // A null code or result leaves that key unset, so ("show", null, 1) adds only the action
        // and the result.
        if (code != null) {
            this.bundle.putInt("code", code.intValue());
        }
        if (result != null) {
            this.bundle.putInt("result", result.intValue());
        }
        return this;
    }
}
