package com.transsion.gamead;

import com.transsion.gamead.example.Game;
import com.transsion.gamead.proguard.AdUnitIdVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The ad unit-id guard: with hook_enable on, an AdMob load with another publisher's unit id is reported. */
@RunWith(RobolectricTestRunner.class)
public class UnitIdGuardTest {
    @Test
    public void foreignUnitIdIsReported() throws Exception {
        Game game = new Game();
        game.run("init");
        // the config sync (hook_enable 1) switches the guard on
        for (int i = 0; i < 50 && !AdUnitIdVerifier.instance.initialized; i++) game.run("wait 100");
        game.run("loadInterstitial");
        game.run("admobLoad ca-app-pub-1234567890123456/42"); // the game's own account
        game.run("admobLoad ca-app-pub-0000000000000003/5"); // a trusted account
        assertNull(RewardEvents.event("gamead", "chestRisk"));

        game.run("admobLoad ca-app-pub-9999999999999999/1");
        String risk = RewardEvents.event("gamead", "chestRisk");
        assertEquals("loadRisk", RewardEvents.field(risk, "eventType"));
        assertEquals("interstitial", RewardEvents.field(risk, "adType"));
        assertEquals("ca-app-pub-1234567890123456/1000000002", RewardEvents.field(risk, "value"));
        assertEquals("ca-app-pub-9999999999999999/1", RewardEvents.field(risk, "illegalValue"));
    }
}
