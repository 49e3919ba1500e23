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
            this.params.putString("value", value);
        }
        if (!TextUtils.isEmpty(psAdVersion)) {
            this.params.putString("psAdVer", psAdVersion);
        }
        this.params.putString("target", "consumeTime");
        this.params.putString("action", action);
        this.params.putInt("result", result);
        this.params.putLong("time", time);
        this.params.putString("source", "ps");
    }
}
