/*
 * Tests the ad config sync's choice of ad source, with stored state kept in EncryptSP. A MIX
 * answer resolves by its AdMob rate and rewrites the sourceType stored in the answer.
 * LocalAdConfigManager.applyLocalAdConfig stores a hit choice of adSource and nets under
 * "HitLocalAdConfig", or clears it when a rule rejects the config. A new manager's currentAdSource
 * then applies that choice only on matching network states.
 */
package com.transsion.gamead.adconfig;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.network.NetWorkState;
import com.transsion.gamead.proguard.LocalAdConfigManager;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The config sync: the rules of the MIX rate and of the store app's local ad config. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {
    @Before
    public void setUp() {
        // EncryptSP must be ready before any test reads or writes "HitLocalAdConfig".
        EncryptSP.init(RuntimeEnvironment.getApplication());
        GameCoreInitializer.init(new GameCoreInitializer.Builder(RuntimeEnvironment.getApplication()));
        // The key is lower case while the appkey lists below carry 'EXAMPLE-GAME-KEY', so the
        // accepted configs show the key match ignores case.
        GameCoreInitializer.get().appKey = "example-game-key";
    }

    @Test
    public void mixResolvesByTheAdmobRate() throws Exception {
        // With no ad_source_admob, the rate acts like 0: HS is chosen and the stored sourceType
        // becomes 2.
        assertMix("{sourceType:3}", AdSource.HS, 2);
        assertMix("{sourceType:3, configs:{ad_source_admob:0}}", AdSource.HS, 2);
        assertMix("{sourceType:3, configs:{ad_source_admob:100}}", AdSource.ADMOB, 0);
        // Only a rate strictly between the ends keeps MIX, leaving sourceType at 3.
        assertMix("{sourceType:3, configs:{ad_source_admob:50}}", AdSource.MIX, 3);
    }

    static void assertMix(String answer, AdSource expected, int storedSourceType) throws Exception {
        JSONObject json = new JSONObject(answer);
        // resolveMixSource both returns the source and rewrites sourceType in the JSON it was
        // given, which the next assert reads back.
        assertEquals(expected, AdConfigHelper.resolveMixSource(AdSource.MIX, json));
        assertEquals(storedSourceType, json.getInt("sourceType"));
    }

    @Test
    public void localConfigChoiceFollowsItsRules() throws Exception {
        LocalAdConfigManager manager = new LocalAdConfigManager();
        String keys = "appkey:['other','EXAMPLE-GAME-KEY'], hit:100, ";
        // The stored choice holds only adSourceType and networkType, with nets kept as written,
        // lower case 'y' included.
        manager.applyLocalAdConfig(new JSONObject("{version:2, adSource:1, country:['all'], " + keys + "nets:'y'}"));
        assertEquals("{\"adSourceType\":1,\"networkType\":\"y\"}", EncryptSP.getString("HitLocalAdConfig", ""));
        // not a higher version: the stored copy and its choice stay
        manager.applyLocalAdConfig(new JSONObject("{version:2, adSource:2, country:['all'], " + keys + "nets:'N'}"));
        assertEquals("{\"adSourceType\":1,\"networkType\":\"y\"}", EncryptSP.getString("HitLocalAdConfig", ""));
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country 'ng' must match 'NG' in the list, and version 3 is higher than the
        // stored 2, so this config replaces the choice.
        shadowOf(phone).setSimCountryIso("ng");
        manager.applyLocalAdConfig(new JSONObject("{version:3, adSource:2, country:['KE','NG'], " + keys + "nets:'All'}"));
        assertEquals("{\"adSourceType\":2,\"networkType\":\"All\"}", EncryptSP.getString("HitLocalAdConfig", ""));
        // each rejection clears the choice
        String[] rejected = {
                "{version:4, adSource:2, country:['KE'], " + keys + "nets:'Y'}",
                "{version:5, adSource:2, country:['all'], appkey:['other'], hit:100, nets:'Y'}",
                "{version:6, adSource:2, country:['all'], appkey:['example-game-key'], hit:0, nets:'Y'}",
                "{version:7, adSource:2, country:['all'], " + keys + "nets:'wifi'}",
                "{version:8, adSource:4, country:['all'], " + keys + "nets:'Y'}",
        };
        for (String config : rejected) {
            // Re-seeding a choice before each config means an empty result proves this config
            // cleared it; the config string names a failing case.
            EncryptSP.putString("HitLocalAdConfig", "{\"adSourceType\":1,\"networkType\":\"Y\"}");
            manager.applyLocalAdConfig(new JSONObject(config));
            assertEquals(config, "", EncryptSP.getString("HitLocalAdConfig", ""));
        }
    }

    @Test
    public void storedChoiceAppliesOnItsNetwork() {
        // 'N' hits with no network but not on Wi-Fi, 'Y' the reverse, any letter case, and 'ALL'
        // on any state.
        assertHit("N", NetWorkState.NONE, AdSource.HS);
        assertHit("N", NetWorkState.WIFI, null);
        assertHit("y", NetWorkState.NET_4G, AdSource.HS);
        assertHit("Y", NetWorkState.NONE, null);
        assertHit("ALL", NetWorkState.NONE, AdSource.HS);
    }

    static void assertHit(String nets, NetWorkState state, AdSource expected) {
        EncryptSP.putString("HitLocalAdConfig", "{\"adSourceType\":2,\"networkType\":\"" + nets + "\"}");
        // The state is set on the shared monitor before a new manager reads currentAdSource, and
        // adSourceType 2 comes back as HS.
        NetworkMonitorHolder.sNetworkMonitor.state = state;
        assertEquals(nets + " on " + state, expected, new LocalAdConfigManager().currentAdSource);
    }
}
