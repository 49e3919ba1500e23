/*
 * Runs AdMob's rewarded interstitial end to end. It compares the callback names, with arguments
 * stripped by names, and the rewardInterstitial actions in exact order. The close leads to a
 * second callLoad and load. The show and adValue events are then cross-checked field by field.
 */
package com.transsion.gamead;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.transsion.gamead.RewardEvents.actions;
import static com.transsion.gamead.RewardEvents.event;
import static com.transsion.gamead.RewardEvents.field;
import static com.transsion.gamead.RewardEvents.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rewarded interstitial on AdMob: load, ready, show with its reward, click, close and the next ad preloaded. */
@RunWith(RobolectricTestRunner.class)
public class RewardInterstitialTest {
    @Test
    public void rewardInterstitialThroughAdMob() throws Exception {
        Game game = new Game();
        game.run("init");
        game.run("loadRewardInterstitial");
        assertTrue(AdHelper.isRewardInterstitialReady());
        game.run("showRewardInterstitial");
        game.run("tap");
        game.run("close");
        assertEquals(List.of("onStateChange", "onAdLoaded", "onShow", "onAdImpression", "onUserEarnedReward",
                "onClick", "onClose", "onAdLoaded"), names(game.callbacks));
        // AdMob adds adValue, its paid event, after show; the TopOn and Hisavana reward tests
        // expect none.
        assertEquals(List.of("userLoad", "callLoad", "load", "userShow", "callShow", "show", "adValue",
                "getReward", "click", "close", "callLoad", "load"), actions("rewardInterstitial"));
        // the paid event carries the show's response id and ad source id, each in its own place
        String show = event("rewardInterstitial", "show"), paid = event("rewardInterstitial", "adValue");
        assertEquals(field(show, "responseId"), field(paid, "responseId"));
        assertEquals(field(show, "adSourceId"), field(paid, "adSourceId"));
        // Inequality of the paid event's own two fields catches one value being written into both.
        assertNotEquals(field(paid, "responseId"), field(paid, "adSourceId"));
        // Ready again because the reload after the close has completed.
        assertTrue(AdHelper.isRewardInterstitialReady());
    }
}
