/*
 * Runs the app-open ad through each error path. It checks both the game's callback list and the
 * appOpen events tracked for AdMob.
 */
package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The app-open ad's errors reach onAdError: before init, a show before any load, a unit id the network
 * refuses (after the three retries) and a show of that failed ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenErrorsTest {
    @Test
    public void errorsReachTheOpenAdListeners() throws Exception {
        Game game = new Game();
        game.run("loadAppOpenAd");
        game.run("showAppOpenAd");
        // Nothing loads before init, so the ad cannot be ready here.
        assertFalse(AdHelper.isOpenAppAdReady());
        game.run("init bad_open_unit");
        game.run("showAppOpenAd");
        game.run("loadAppOpenAd");
        // 46 s of simulated time covers the first load and its three retries, which shows as four
        // callLoad and load 0 pairs below.
        game.run("wait 46000");
        assertFalse(AdHelper.isOpenAppAdReady());
        game.run("showAppOpenAd");
        String notReady = " ad is not ready. You should call load first or wait to loaded.";
        // Both calls before init give -10. The show before any load uses the "app open" wording,
        // while the show of the failed ad uses "appOpen".
        assertEquals(List.of("onAdError -10 Wait to sdk init completed.", "onAdError -10 Wait to sdk init completed.",
                "onStateChange 200 ", "onAdError -90 The app open" + notReady, "onAdError 1 Invalid request: malformed ad unit id ca-app-pub-1234567890123456/open",
                "onAdError -90 The appOpen" + notReady), game.callbacks);
        assertEquals(List.of("userShow", "userLoad", "callLoad", "load 0", "callLoad", "load 0", "callLoad", "load 0",
                "callLoad", "load 0", "userShow", "userShowFail"), AppOpenFlow.events("admob"));
    }
}
