/*
 * Builds the trackParams analytics event from fixed gamead fields plus any launch parameters.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;

/**
 * Event carrying the launch parameters from TrackParams.
 */
public final class TrackParamsEvent extends BaseEvent {
    public TrackParamsEvent(Bundle params) {
        bundle.putString("target", "gamead");
        bundle.putInt("version_type", 1);
        bundle.putString("action", "trackParams");
        // putAll runs last, so a params key equal to a fixed field replaces it.
        if (params != null) {
            bundle.putAll(params);
        }
    }
}
