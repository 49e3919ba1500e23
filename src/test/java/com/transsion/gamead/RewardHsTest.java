/*
 * Runs the rewarded ad on Hisavana end to end after a stored Hisavana sync, comparing callback
 * names and the reward actions in order. The close starts a second load, which shows as the
 * trailing onAdLoaded and as callLoad, onCallLoad, load. The second part swaps in a TRewardedAd
 * whose hasAd always returns true, so showReward gets past the ready check and the show fails
 * inside Hisavana.
 */
package com.transsion.gamead;

import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.mediation.ad.TRewardedAd;
import com.transsion.gamead.example.Game;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.HsRewardAd;
import com.transsion.gamead.proguard.HsRewardAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.transsion.gamead.RewardEvents.actions;
import static com.transsion.gamead.RewardEvents.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rewarded ad on Hisavana: load, ready, show, click, reward, close and the next ad preloaded; a failed show. */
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

        // Hisavana fails to show its loaded ad: the game is told
        HsRewardAd ad = (HsRewardAd) AdManager.INSTANCE.getReward();
        ad.rewardedAd = new TRewardedAd(game.app, ad.adUnitId) {
            @Override public boolean hasAd() { return true; }
        };
        // The request body attaches an HsRewardAdListener for this HsRewardAd to the replacement,
        // which is how its show failure reaches the game's callbacks.
        ad.rewardedAd.setRequestBody(new TAdRequestBody.AdRequestBodyBuild().setAdditionalListener(new HsRewardAdListener(ad)).build());
        game.run("showReward");
        // The failure arrives as code 2 with Hisavana's message, and only the last callback is
        // checked.
        assertEquals("onShowFailed 2 No ad to show, load first.", game.callbacks.get(game.callbacks.size() - 1));
    }
}
