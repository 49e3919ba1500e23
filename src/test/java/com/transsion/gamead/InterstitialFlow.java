package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The interstitial as a game runs it on one network: load, ready, show, tap, close (the next ad preloads), destroy. */
final class InterstitialFlow {
    /** Runs the flow and checks the callbacks; returns the tracked online interstitial events as "action result". */
    static List<String> run(Game game, String init, List<String> callbacks) throws Exception {
        game.run(init);
        assertFalse(AdHelper.isInterstitialReady());
        game.run("loadInterstitial");
        assertTrue(AdHelper.isInterstitialReady());
        game.run("showInterstitial");
        game.run("tap");
        game.run("close");
        assertEquals(callbacks, game.callbacks);
        assertTrue(AdHelper.isInterstitialReady());
        game.run("destroyInterstitial");
        assertFalse(AdHelper.isInterstitialReady());
        return events(null);
    }

    /**
     * The tracked interstitial events of the online networks, or of one action; the offline ("ps") ones and adState,
     * whose result tells whether an offline ad is loaded too, are left out.
     */
    static List<String> events(String action) {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameAnalytics")) {
            String a = field(item.msg, "action");
            if ("interstitial".equals(field(item.msg, "target")) && !"ps".equals(field(item.msg, "source"))
                    && !"adState".equals(a) && (action == null || action.equals(a))) {
                String result = field(item.msg, "result");
                events.add(action != null ? item.msg : a + (result == null ? "" : " " + result));
            }
        }
        return events;
    }

    static String field(String line, String key) {
        Matcher m = Pattern.compile("(?:^|, )" + key + "=([^,]*)").matcher(line);
        return m.find() ? m.group(1) : null;
    }
}
