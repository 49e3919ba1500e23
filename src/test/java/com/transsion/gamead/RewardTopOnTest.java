/*
 * Runs the rewarded ad on TopOn after a stored TopOn sync and compares callback names and reward
 * actions in order. On TopOn the click precedes the reward, and no impression or adValue is
 * expected. The test then calls the loaded TopOnRewardAd's listener directly with a play failure,
 * to check how the error code is passed on.
 */
package com.transsion.gamead;

import com.anythink.core.api.AdError;
import com.transsion.gamead.example.Game;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.TopOnRewardAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.transsion.gamead.RewardEvents.actions;
import static com.transsion.gamead.RewardEvents.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rewarded ad on TopOn: load, ready, show, click, reward, close and the next ad preloaded. */
@RunWith(RobolectricTestRunner.class)
public class RewardTopOnTest {
    @Test
    public void rewardThroughTopOn() throws Exception {
        Game game = new Game();
        game.previousSync("example-topon-key");
        game.run("init topon");
        game.run("loadReward");
        assertTrue(AdHelper.isRewardReady());
        game.run("showReward");
        game.run("tap");
        game.run("close");
        assertEquals(List.of("onStateChange", "onAdLoaded", "onShow", "onClick", "onUserEarnedReward", "onClose",
                "onAdLoaded"), names(game.callbacks));
        assertEquals(List.of("userLoad", "callLoad", "load", "userShow", "callShow", "show", "click", "getReward",
                "close", "callLoad", "load"), actions("reward"));
        // a play failure whose code is no number reaches the game as -1
        ((TopOnRewardAd) AdManager.INSTANCE.getReward()).adListener.onRewardedVideoAdPlayFailed(new AdError("x", "no fill"), null);
        // Built with code "x" and message "no fill", the error reaches the game as -1 with the
        // message unchanged, as the last callback.
        assertEquals("onShowFailed -1 no fill", game.callbacks.get(game.callbacks.size() - 1));
    }
}
