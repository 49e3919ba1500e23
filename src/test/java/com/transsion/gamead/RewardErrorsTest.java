package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.transsion.gamead.RewardEvents.event;
import static com.transsion.gamead.RewardEvents.field;
import static com.transsion.gamead.RewardEvents.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 5 and 6: refused loads and shows, a bad unit id failing after its retries, a second load while one runs. */
@RunWith(RobolectricTestRunner.class)
public class RewardErrorsTest {
    @Test
    public void refusedAndFailedRewards() throws Exception {
        Game game = new Game();
        game.run("loadReward");
        game.run("showRewardInterstitial");
        game.run("init bad_reward_unit");
        game.run("showReward");
        game.run("loadRewardInterstitial");
        game.run("loadRewardInterstitial");
        game.run("destroyRewardInterstitial");
        game.run("showRewardInterstitial");
        game.run("loadReward");
        game.run("wait 60000");
        assertEquals(List.of("onAdFailedToLoad -10 Wait to sdk init completed.",
                "onShowFailed -10 Wait to sdk init completed.",
                "onStateChange 200 ",
                "onShowFailed -90 The reward ad is not ready. You should call load first or wait to loaded.",
                "onAdLoaded", "onAdLoaded",
                "onShowFailed -90 The rewardInterstitial ad is not ready. You should call load first or wait to loaded.",
                "onAdFailedToLoad 1 Invalid request: malformed ad unit id ca-app-pub-1234567890123456/reward"), game.callbacks);
        // the second load of a loaded ad is answered at once, tracked as result 2
        assertTrue(lines("rewardInterstitial").stream().anyMatch(l -> "load".equals(field(l, "action")) && "2".equals(field(l, "result"))));
        // a load while one runs is refused with -50, with no callback
        AdHelper.loadReward(game.app, null);
        AdHelper.loadReward(game.app, null);
        assertEquals("-50", field(event("reward", "userLoadFail"), "code"));
    }
}
