/*
 * Drives the example game under Robolectric and checks the activityChange types in the gamead
 * analytics log. Nothing is logged before init, the earlier change is logged once init completes,
 * and a later change is logged at once.
 */
package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Analytics: activity changes before init are tracked at init, with the start time and the game info. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChangeEventsTest {
    @Test
    public void changesBeforeInitAreFlushedAtInit() throws Exception {
        Game game = new Game();
        game.run("home");
        assertEquals(List.of(), types());
        game.run("init");
        // Init completes on a worker thread, so this polls up to 50 times 100 ms, about 5 s,
        // before checking.
        for (int i = 0; i < 50 && !AdInitializer.isInitialized(); i++) game.run("wait 100"); // init's worker
        assertEquals(List.of("4", "0"), types());
        assertNotNull(RewardEvents.field(RewardEvents.event("gamead", "initStart"), "track_init_time"));
        assertEquals("Other", RewardEvents.field(RewardEvents.event("gamead", "gameInfo"), "platform"));
        game.run("home");
        // A change after init is tracked straight away and adds the same pair of types again.
        assertEquals(List.of("4", "0", "4", "0"), types());
    }

    /**
     * Collects the type field of each activityChange line, in log order.
     */
    static List<String> types() {
        List<String> types = new ArrayList<>();
        for (String line : RewardEvents.lines("gamead")) {
            if ("activityChange".equals(RewardEvents.field(line, "action"))) types.add(RewardEvents.field(line, "type"));
        }
        return types;
    }
}
