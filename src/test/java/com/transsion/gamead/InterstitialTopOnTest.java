/*
 * Runs the shared interstitial flow on TopOn after a previous sync with the TopOn key, checking
 * the tracked events and the callbacks. Unlike the AdMob run, there is no adValue event and no
 * onAdImpression callback. Unlike the HS run, there are no onCall or onShowPrice events.
 */
package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The interstitial on TopOn: load, show, click, close and the next ad preloaded. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTopOnTest {
    @Test
    public void interstitialThroughTopOn() throws Exception {
        Game game = new Game();
        game.previousSync("example-topon-key");
        assertEquals(List.of("userLoad", "callLoad", "load 1", "userShow", "callShow", "show 1", "click", "close",
                "callLoad", "load 1"),
                InterstitialFlow.run(game, "init topon", List.of("onStateChange 200 ", "onAdLoaded", "onShow",
                        "onClick", "onClose", "onAdLoaded")));
    }
}
