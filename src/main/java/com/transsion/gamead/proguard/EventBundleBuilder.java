/*
 * Fluent wrapper around a Bundle used to assemble analytics events before they are passed to
 * GameAnalytics.tracker. Setters write fixed keys and return this, so calls chain and the caller
 * reads the bundle field at the end. String setters drop null or empty values, while int setters
 * always write and overwrite.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

public final class EventBundleBuilder {
    /**
     * The bundle.
     */
    public final Bundle bundle = new Bundle();

    /**
     * Copies the given bundle's entries into a new one, so later setters never change the caller's
     * bundle; null gives an empty builder.
     */
    public EventBundleBuilder(Bundle bundle) {
        if (bundle != null) {
            this.bundle.putAll(bundle);
        }
    }

    /**
     * Instantiates a new Event bundle builder.
     */
    public EventBundleBuilder() {
        // Preset for the activity-change event; a later putParam with the same key replaces these
        // values.
        bundle.putString("target", "gamead");
        bundle.putString("action", "activityChange");
    }


    public final EventBundleBuilder setCode(int code) {
        bundle.putInt("code", code);
        return this;
    }

    public final EventBundleBuilder setResult(int result) {
        bundle.putInt("result", result);
        return this;
    }

    public final EventBundleBuilder setMessage(String message) {
        // TextUtils.isEmpty is true for null as well as empty, so both leave any earlier msg value
        // in place.
        if (!TextUtils.isEmpty(message)) {
            bundle.putString("msg", message);
        }
        return this;
    }

    public final EventBundleBuilder setResponseId(String responseId) {
        if (!TextUtils.isEmpty(responseId)) {
            bundle.putString("responseId", responseId);
        }
        return this;
    }

    public final EventBundleBuilder setAdSourceId(String adSourceId) {
        if (!TextUtils.isEmpty(adSourceId)) {
            bundle.putString("adSourceId", adSourceId);
        }
        return this;
    }

    public final EventBundleBuilder setHsInfo(String hsInfo) {
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        return this;
    }

    public final EventBundleBuilder setType(int type) {
        bundle.putInt("type", type);
        return this;
    }

    public final EventBundleBuilder putParam(String key, String value) {
        // Unlike the other string setters, only null is skipped, so an empty string is stored.
        if (value != null) {
            bundle.putString(key, value);
        }
        return this;
    }
}
