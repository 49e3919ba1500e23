/** Stand-in for the GameAnalytics SDK's GameAnalytics: writes each tracked event to the log (own code, written from this project's callers). */
package com.transsion.game.analytics;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Records events by writing each one to the log, tag GameAnalytics, as one line with every key
 * and value, so a run shows what was tracked.
 */
public final class GameAnalytics {

    private static final String TAG = "GameAnalytics";

    /** The settings of the last initTrack. */
    public static Builder config;

    private GameAnalytics() {
    }

    public static void initTrack(Builder builder) {
        config = builder;
        Log.i(TAG, "initTrack test=" + builder.test);
    }

    @SuppressWarnings("deprecation")
    public static void tracker(Bundle bundle) {
        StringBuilder line = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(key).append('=').append(bundle.get(key));
        }
        Log.i(TAG, line.toString());
    }

    public static void tracker(String target, String action, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("target", target);
        bundle.putString("action", action);
        bundle.putString("result", result);
        tracker(bundle);
    }

    /**
     * The analytics settings.
     */
    public static final class Builder {

        public final Application application;
        public boolean test;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setTest(boolean test) {
            this.test = test;
            return this;
        }
    }
}
