/*
 * Checks that a deep link reported before init is held and tracked only once init has finished,
 * while a link reported afterwards is tracked at once. links() collects the deeplink field of each
 * gamead event whose action is deeplink, in log order, so the list comparison also checks the
 * order.
 */
package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The deep-link report: a deep link reported before init is tracked at init, one after init at once. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Test
    public void parkedUntilInitThenTrackedAtOnce() throws Exception {
        Game game = new Game();
        game.run("reportDeepLink game://before");
        assertEquals(List.of(), links());
        game.run("init");
        // Polls for at most 50 waits of 100 ms; the held link must be tracked by the time init
        // reports itself done.
        for (int i = 0; i < 50 && !AdInitializer.isInitialized(); i++) game.run("wait 100"); // init's worker
        assertEquals(List.of("game://before"), links());
        game.run("reportDeepLink game://after");
        assertEquals(List.of("game://before", "game://after"), links());
    }

    static List<String> links() {
        List<String> links = new ArrayList<>();
        for (String line : RewardEvents.lines("gamead")) {
            if ("deeplink".equals(RewardEvents.field(line, "action"))) links.add(RewardEvents.field(line, "deeplink"));
        }
        return links;
    }
}
