/*
 * Drives the game through the app-open ad flow on HS and checks both the tracked event sequence
 * and the callbacks the game receives. It then swaps in a splash ad that claims to be loaded, to
 * check the show-failure path. The Game object keeps one callback list across all steps, so later
 * assertions look past the earlier entries.
 */
package com.transsion.gamead;

import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.mediation.ad.TSplashAd;
import com.transsion.gamead.example.Game;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.HsOpenAd;
import com.transsion.gamead.proguard.HsOpenAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The app-open ad on Hisavana: the splash screen, closed by its skip control, then by its countdown; a failed show. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenHsTest {
    @Test
    public void appOpenThroughHisavana() throws Exception {
        Game game = new Game();
        game.previousSync("example-hs-key");
        // AppOpenFlow returns the tracked events. On HS these also include onCallLoad, onCallShow
        // and onShowPrice, which the TopOn run of the same flow does not produce.
        assertEquals(List.of("userLoad", "callLoad", "onCallLoad", "load 1", "userLoad", "load 2", "userShow",
                "callShow", "onCallShow", "show 1", "onShowPrice", "click", "close", "callLoad", "onCallLoad", "load 1"),
                AppOpenFlow.run(game, "init hs", "hs"));
        game.run("loadAppOpenAd");
        game.run("showAppOpenAd");
        game.run("wait 5000");
        // Only entries from index 7 on are compared. These are the callbacks of this second load
        // and show, followed by the dismiss within the 5 s wait and the reload after it.
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onAdDismissed", "onAdLoaded"),
                game.callbacks.subList(7, game.callbacks.size()));

        // Hisavana fails to show its loaded ad: the game is told and the ad is dropped
        HsOpenAd ad = (HsOpenAd) AdManager.INSTANCE.getAppOpen();
        // This subclass claims an ad is loaded. With the listener wired in on the line below, the
        // show attempt is expected to end in error 2, with the app-open ad no longer ready.
        ad.splashAd = new TSplashAd(game.app, ad.adUnitId) {
            @Override public boolean hasAd() { return true; }
        };
        ad.splashAd.setRequestBody(new TAdRequestBody.AdRequestBodyBuild().setAdditionalListener(new HsOpenAdListener(ad)).build());
        game.run("showAppOpenAd");
        assertEquals("onAdError 2 No ad to show, load first.", game.callbacks.get(game.callbacks.size() - 1));
        assertFalse(AdHelper.isOpenAppAdReady());
    }
}
