package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The app-open ad on AdMob: the open ad loads, shows on the ad screen, and the next one loads after dismiss. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdMobTest {
    @Test
    public void appOpenThroughAdMob() throws Exception {
        assertEquals(List.of("userLoad", "callLoad", "load 1", "userLoad", "load 2", "userShow", "callShow",
                "show 1", "adValue", "click", "close", "callLoad", "load 1"), AppOpenFlow.run(new Game(), "init", "admob"));
    }
}
