/*
 * Inits with a config section name the game's file does not contain. It checks that the first
 * callback is 400 with AdSdkInitializer's last error message, and that the SDK stays
 * uninitialized.
 */
package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Init: a config section the game's file lacks gives 400 with the error message. */
@RunWith(RobolectricTestRunner.class)
public class InitFailureTest {
    @Test
    public void missingSectionReports400() throws Exception {
        Game game = new Game();
        game.run("init no_such_env");
        assertEquals("onStateChange 400 " + AdSdkInitializer.lastErrorMessage, game.callbacks.get(0));
        assertFalse(AdInitializer.isInitialized());
    }
}
