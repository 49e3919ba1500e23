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

/** The app-open ad as a game runs it on one network: load, load again when ready, show, tap, close, destroy. */
final class AppOpenFlow {
    /** Runs the flow and checks the callbacks; returns the tracked appOpen events as "action result". */
    static List<String> run(Game game, String init, String source) throws Exception {
        game.run(init);
        game.run("loadAppOpenAd");
        game.run("loadAppOpenAd");
        assertTrue(AdHelper.isOpenAppAdReady());
        game.run("showAppOpenAd");
        game.run("tap");
        game.run("close");
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onAdLoaded", "onAdShowed", "onAdClicked",
                "onAdDismissed", "onAdLoaded"), game.callbacks);
        assertTrue(AdHelper.isOpenAppAdReady());
        game.run("destroyAppOpenAd");
        assertFalse(AdHelper.isOpenAppAdReady());
        return events(source);
    }

    /** The tracked appOpen events, each from the given network when it names one. */
    static List<String> events(String source) {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameAnalytics")) {
            if ("appOpen".equals(field(item.msg, "target"))) {
                assertTrue(item.msg, field(item.msg, "source") == null || source.equals(field(item.msg, "source")));
                String result = field(item.msg, "result");
                events.add(field(item.msg, "action") + (result == null ? "" : " " + result));
            }
        }
        return events;
    }

    static String field(String line, String key) {
        Matcher m = Pattern.compile("(?:^|, )" + key + "=([^,]*)").matcher(line);
        return m.find() ? m.group(1) : null;
    }
}
