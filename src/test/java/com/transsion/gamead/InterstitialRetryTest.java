package com.transsion.gamead;

import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The interstitial's retries: a failed load retried 3 times 15 s apart before it is reported, again on reconnect, not at all with autoRetry off. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialRetryTest {
    static final String FAILED = "onAdFailedToLoad 1 Invalid request: malformed ad unit id bad-unit";

    @Test
    public void failedLoadsAreRetried() throws Exception {
        Game game = new Game();
        game.run("init");
        GameAdDefaults.config.interstitialUnitIds.put(AdSource.ADMOB.getValue(), "bad-unit");
        game.run("loadInterstitial");
        game.run("wait 43000");
        assertEquals(List.of("onStateChange 200 "), game.callbacks);
        game.run("wait 2000");
        assertEquals(List.of("onStateChange 200 ", FAILED), game.callbacks);
        assertEquals(List.of("0", "2", "2", "2"), types());
        // the network comes back while a failure waits for its retry: two tries 10 s apart, then reported
        game.run("loadInterstitial");
        game.run("network off");
        game.run("wait 1000");
        game.run("network on");
        game.run("wait 21000");
        assertEquals(List.of("onStateChange 200 ", FAILED, FAILED), game.callbacks);
        assertEquals(List.of("0", "2", "2", "2", "0", "2", "2"), types());
        new AdInitializer.Builder(game.app).autoRetry(false);
        game.run("loadInterstitial");
        assertEquals(List.of("onStateChange 200 ", FAILED, FAILED, FAILED), game.callbacks);
        for (String line : InterstitialFlow.events("load")) {
            assertEquals("Invalid request: malformed ad unit id bad-unit", InterstitialFlow.field(line, "msg"));
        }
    }

    /** The retry type of each failed load tracked so far (0 the game's load, 2 a retry). */
    static List<String> types() {
        return InterstitialFlow.events("load").stream().map(line -> InterstitialFlow.field(line, "type")).toList();
    }
}
