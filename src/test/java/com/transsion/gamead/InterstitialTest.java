package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The interstitial on AdMob: load, show with impression and paid event, click, close and the next ad preloaded. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Test
    public void interstitialThroughAdMob() throws Exception {
        Game game = new Game();
        assertEquals(List.of("userLoad", "callLoad", "load 1", "userShow", "callShow", "show 1", "adValue", "click",
                "close", "callLoad", "load 1"),
                InterstitialFlow.run(game, "init", List.of("onStateChange 200 ", "onAdLoaded", "onShow",
                        "onAdImpression", "onClick", "onClose", "onAdLoaded")));
    }
}
