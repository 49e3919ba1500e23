package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The app-open ad on TopOn: the splash loads, is drawn over the game, and the next one loads after dismiss. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenTopOnTest {
    @Test
    public void appOpenThroughTopOn() throws Exception {
        Game game = new Game();
        game.previousSync("example-topon-key");
        assertEquals(List.of("userLoad", "callLoad", "load 1", "userLoad", "load 2", "userShow", "callShow",
                "show 1", "click", "close", "callLoad", "load 1"), AppOpenFlow.run(game, "init topon", "topon"));
    }
}
