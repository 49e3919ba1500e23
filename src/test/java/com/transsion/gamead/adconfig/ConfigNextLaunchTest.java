package com.transsion.gamead.adconfig;

import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.example.Game;
import com.transsion.gamecore.util.EncryptSP;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The config sync: what a previous launch's sync stored (the answer and the offline-ad values) is what the
 * next launch applies: network, ad switch, banner refresh, preload rules, cloud unit ids, offline
 * ads and their delay.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigNextLaunchTest {
    @Test
    public void nextLaunchAppliesTheStoredAnswer() throws Exception {
        JSONObject answer = new JSONObject("{sourceType:1, outOpen:0, loadOpen:1, adRefresh:45, safeTime:30,"
                + " adSource:'{\"channel\":[{\"name\":\"aha\",\"TopOn_InterstitialUnitId\":\"cloud-inter\"}]}',"
                + " preloadImage:['wifi'], preloadVideo:['2G'], configs:{offline_ad_enable:'1'}}");
        Game game = new Game();
        EncryptSP.init(game.app);
        EncryptSP.putString("sp.key.adconfig", answer.toString());
        AdConfigHelper.applyOfflineConfig(answer);
        game.run("init topon");
        assertEquals("onStateChange 200 ", game.callbacks.get(0));
        assertEquals(AdSource.TOPON, AdConfigHelper.getAdSource());
        assertFalse(AdConfigHelper.getAdSwitch());
        assertEquals(45000, AdConfigHelper.getBannerRefreshTime());
        assertTrue(AdConfigHelper.useOfflineAd);
        assertEquals(30, AdConfigHelper.defaultSafeTime);
        assertEquals("cloud-inter", GameAdDefaults.config.interstitialUnitIds.get(1));
        assertEquals("b6000000000001", GameAdDefaults.config.bannerUnitIds.get(1));
        // on wifi: interstitials listed wifi, so no preload; rewards listed only 2G
        assertFalse(AdConfigHelper.canInterstitialPreload());
        assertTrue(AdConfigHelper.canRewardPreload());
    }
}
