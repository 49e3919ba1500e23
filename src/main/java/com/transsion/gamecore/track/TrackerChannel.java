package com.transsion.gamecore.track;

import android.os.Bundle;

import com.transsion.game.analytics.GameAnalytics;

/**
 * Reports the game's distribution channel as an analytics event (target gamecore, action channel).
 */
public class TrackerChannel {

    public void track(String channel) {
        Bundle bundle = new Bundle();
        bundle.putString("target", "gamecore");
        bundle.putString("action", "channel");
        bundle.putString("channel", channel);
        GameAnalytics.tracker(bundle);
    }
}
