/*
 * Runs the shared interstitial flow on HS, including the HS-only onCallLoad, onCallShow and
 * onShowPrice events. It then loads and shows again and tries a load while the ad is on screen.
 * That load is refused with -100, yet after close the usual preload still gives onAdLoaded.
 */
package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The interstitial on Hisavana: the flow, then a load refused while the ad is on screen does not block the next one. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialHsTest {
    @Test
    public void interstitialThroughHisavana() throws Exception {
        Game game = new Game();
        game.previousSync("example-hs-key");
        assertEquals(List.of("userLoad", "callLoad", "onCallLoad", "load 1", "userShow", "callShow", "onCallShow",
                "show 1", "onShowPrice", "click", "close", "callLoad", "onCallLoad", "load 1"),
                InterstitialFlow.run(game, "init hs", List.of("onStateChange 200 ", "onAdLoaded", "onShow",
                        "onClick", "onClose", "onAdLoaded")));
        game.run("loadInterstitial");
        game.run("showInterstitial");
        // Not ready while the ad is on screen, which is when the load below is refused.
        assertFalse(AdHelper.isInterstitialReady());
        game.run("loadInterstitial");
        game.run("close");
        // subList(6) skips the six callbacks the flow run has already checked.
        assertEquals(List.of("onAdLoaded", "onShow", "onAdFailedToLoad -100 You should not load while ad is showing.",
                "onClose", "onAdLoaded"), game.callbacks.subList(6, game.callbacks.size()));
    }
}
