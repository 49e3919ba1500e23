package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 7 on Hisavana: the splash screen, closed by its skip control, then by its countdown. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenHsTest {
    @Test
    public void appOpenThroughHisavana() throws Exception {
        Game game = new Game();
        game.previousSync("example-hs-key");
        assertEquals(List.of("userLoad", "callLoad", "onCallLoad", "load 1", "userLoad", "load 2", "userShow",
                "callShow", "onCallShow", "show 1", "onShowPrice", "click", "close", "callLoad", "onCallLoad", "load 1"),
                AppOpenFlow.run(game, "init hs", "hs"));
        game.run("loadAppOpenAd");
        game.run("showAppOpenAd");
        game.run("wait 5000");
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onAdDismissed", "onAdLoaded"),
                game.callbacks.subList(7, game.callbacks.size()));
    }
}
