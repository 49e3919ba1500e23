package com.transsion.gamead;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Unity bridge: UtSupport called from Unity's thread: init through the plugin, load and show on the main thread, banner calls in order. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    @Test
    public void callsFromTheUnityThreadReachTheSdk() throws Exception {
        Game game = new Game();
        game.run("ut addTestDevice unity-device");
        game.run("ut init");
        for (int i = 0; i < 50 && !AdInitializer.isInitialized(); i++) game.run("wait 100"); // init's worker
        assertTrue(AdInitializer.isInitialized());
        assertEquals(List.of("unity-device"), GameAdDefaults.config.testDeviceIds);
        assertEquals("true", RewardEvents.field(RewardEvents.event("gamead", "gameInfo"), "callBySupport"));

        game.run("ut loadInterstitial");
        game.run("ut showInterstitial");
        assertEquals(List.of("onAdLoaded", "onShow", "onAdImpression"), game.callbacks);

        // width, height, margin, gravity 1 (top), direction 2 (end)
        game.run("ut configBanner 300 60 5 1 2");
        FrameLayout.LayoutParams banner = UtSupport.getTGBannerView().getConfigLayoutParamsInfo();
        assertEquals(List.of(300, 60, 5, Gravity.TOP | Gravity.END),
                List.of(banner.width, banner.height, banner.getMarginStart(), banner.gravity));

        // a visibility change that Unity queues behind a destroy finds no banner and is dropped
        UtSupport.destroyBanner(game.top());
        UtSupport.setBannerVisibility(1);
        ShadowLooper.idleMainLooper();
        assertNull(UtSupport.getTGBannerView());

        game.run("ut tracker game level win");
        assertEquals("win", RewardEvents.field(RewardEvents.event("game", "level"), "result"));
    }
}
