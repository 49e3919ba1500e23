package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Init: a section whose required app id is empty gives 400 and says which ids it needs. */
@RunWith(RobolectricTestRunner.class)
public class InitEmptyAppIdTest {
    @Test
    public void emptyAppIdReports400() throws Exception {
        Game game = new Game();
        game.run("init3 empty_app_id");
        game.run("setInitListener");
        assertEquals(1, game.callbacks.size());
        assertTrue(game.callbacks.get(0), game.callbacks.get(0).startsWith("onStateChange 400 Can not get appid"));
    }
}
