/*
 * Builds a consume-time analytics event with source "ps" on top of the shared BaseEvent fields.
 */
package com.transsion.gamead.proguard;

import android.text.TextUtils;

public final class OfflineAdEvent extends BaseEvent {
    public OfflineAdEvent(int result, long time, String value, String psAdVersion, String action) {
        // A null or empty value or psAdVersion is left out rather than sent; action, result and
        // time are always set.
        if (!TextUtils.isEmpty(value)) {
            this.bundle.putString("value", value);
        }
        if (!TextUtils.isEmpty(psAdVersion)) {
            this.bundle.putString("psAdVer", psAdVersion);
        }
        this.bundle.putString("target", "consumeTime");
        this.bundle.putString("action", action);
        this.bundle.putInt("result", result);
        this.bundle.putLong("time", time);
        this.bundle.putString("source", "ps");
    }
}
