package com.transsion.gamead.proguard;

import android.os.Bundle;

import com.transsion.gamead.analytics.TrackInstallerProvider;

/**
 * The launch parameters reported after init.
 */
public abstract class TrackParams {
    /**
     * @return the process start time stamped by TrackInstallerProvider, left out while unknown
     */
    public static Bundle get() {
        Bundle params = new Bundle();
        long startTime = TrackInstallerProvider.getStartTime();
        if (startTime != 0) {
            params.putLong("track_start_time", startTime);
        }
        return params;
    }
}
