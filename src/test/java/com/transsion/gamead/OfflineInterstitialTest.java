package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The offline interstitial: without a network the online load fails and the store app's offline ad wins the race
 * (one result to the game), shows in PsAdActivity, reports show/click/close, and the close starts
 * the next load.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineInterstitialTest {
    @Test
    public void offlineAdLoadsAndShowsWithoutNetwork() throws Exception {
        Game game = new Game();
        game.run("init");
        OfflineInterstitialErrorsTest.until(game, AdInitializer::isInitialized);
        game.run("network off");
        game.run("loadInterstitial");
        OfflineInterstitialErrorsTest.until(game, () -> game.callbacks.contains("onAdLoaded"));
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded"), game.callbacks);
        assertTrue(new File(game.app.getFilesDir(), "ad/plan-1001/image.png").exists());
        game.run("showInterstitial");
        game.run("tap"); // the no-network notice over the ad
        game.run("tap");
        game.run("close");
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onShow", "onClick", "onClose"), game.callbacks);
        assertEquals(1, events("action=show", "result=1", "source=ps"));
        assertEquals(1, events("action=click", "source=ps"));
        assertEquals(1, events("action=close", "source=ps"));
        assertFalse(new File(game.app.getFilesDir(), "ad").exists());
        // the close starts the next load
        assertEquals(2, events("action=callLoad", "source=admob"));
    }

    /** The number of tracked events with all the given key=value pairs. */
    static long events(String... pairs) {
        return ShadowLog.getLogsForTag("GameAnalytics").stream()
                .filter(log -> List.of(log.msg.split(", ")).containsAll(List.of(pairs))).count();
    }
}
