package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Init: init with the game's config reaches 200, and a listener set later hears it again. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {
    @Test
    public void initReportsSuccessOnTheMainThread() throws Exception {
        Game game = new Game();
        game.run("init");
        assertEquals("onStateChange 200 ", game.callbacks.get(0));
        assertTrue(AdInitializer.isInitialized());
        game.run("setInitListener");
        assertEquals("onStateChange 200 ", game.callbacks.get(1));
    }
}
