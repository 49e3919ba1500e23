package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.transsion.gamead.RewardEvents.actions;
import static com.transsion.gamead.RewardEvents.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5 on Hisavana: load, ready, show, click, reward, close and the next ad preloaded. */
@RunWith(RobolectricTestRunner.class)
public class RewardHsTest {
    @Test
    public void rewardThroughHs() throws Exception {
        Game game = new Game();
        game.previousSync("example-hs-key");
        game.run("init hs");
        game.run("loadReward");
        assertTrue(AdHelper.isRewardReady());
        game.run("showReward");
        game.run("tap");
        game.run("close");
        assertEquals(List.of("onStateChange", "onAdLoaded", "onShow", "onClick", "onUserEarnedReward", "onClose",
                "onAdLoaded"), names(game.callbacks));
        assertEquals(List.of("userLoad", "callLoad", "onCallLoad", "load", "userShow", "callShow", "onCallShow", "show",
                "onShowPrice", "click", "getReward", "close", "callLoad", "onCallLoad", "load"), actions("reward"));
    }
}
