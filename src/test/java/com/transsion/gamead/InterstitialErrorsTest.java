/*
 * Provokes each interstitial error code in turn and checks it twice: as heard by a Recorder, and
 * as tracked userLoadFail and userShowFail events. The first load goes through the game before
 * init. Later calls go straight to AdHelper, with shared config values changed for one call and
 * restored, so each step starts from the valid config. The tracked codes list all load failures
 * before the show failure, so their order differs from the listener's.
 */
package com.transsion.gamead;

import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The interstitial's error codes: load before init, switch off, no context, no unit id, off the main thread, while loading; show when not ready and too soon. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialErrorsTest {
    /**
     * Filled by Recorder in the order callbacks arrive and compared whole at the end.
     */
    final List<String> got = new ArrayList<>();

    class Recorder implements GameAdLoadListener, GameAdShowListener {
        @Override public void onAdLoaded() { got.add("loaded"); }
        @Override public void onAdFailedToLoad(int code, String message) { got.add("load " + code); }
        @Override public void onShow() { got.add("show"); }
        @Override public void onShowFailed(int code, String message) { got.add("show " + code); }
        @Override public void onClick() { got.add("click"); }
        @Override public void onClose() { got.add("close"); }
        @Override public void onAdImpression() { got.add("impression"); }
    }

    @Test
    public void errorCodes() throws Exception {
        Game game = new Game();
        game.run("loadInterstitial");
        assertEquals(List.of("onAdFailedToLoad -10 Wait to sdk init completed."), game.callbacks);
        game.run("init");
        Recorder r = new Recorder();
        // A null context gives -30. The thread below calls from off the main thread and gives -20.
        AdHelper.loadInterstitial(null, r);
        Thread other = new Thread(() -> AdHelper.loadInterstitial(game.app, r));
        other.start();
        other.join();
        GameAdDefaults.config.totalSwitch = false;
        AdHelper.loadInterstitial(game.app, r);
        GameAdDefaults.config.totalSwitch = true;
        // put returns the previous unit id so it can be restored once the empty id has given -80.
        Object unitId = GameAdDefaults.config.interstitialUnitIds.put(AdSource.ADMOB.getValue(), "");
        AdHelper.loadInterstitial(game.app, r);
        GameAdDefaults.config.interstitialUnitIds.put(AdSource.ADMOB.getValue(), unitId);
        // Two shows with nothing loaded: the listener hears -90 and then -60, while only one
        // userShowFail, with -91, is tracked.
        AdHelper.showInterstitial(game.top(), r);
        AdHelper.showInterstitial(game.top(), r);
        // a second load while the first is under way is tracked as -50 and not reported
        AdHelper.loadInterstitial(game.app, r);
        // Not ready straight after the call; the load completes within the 500 ms wait below,
        // giving the single loaded entry.
        assertFalse(AdHelper.isInterstitialReady());
        AdHelper.loadInterstitial(game.app, r);
        game.run("wait 500");
        assertTrue(AdHelper.isInterstitialReady());
        assertEquals(List.of("load -30", "load -20", "load -40", "load -80", "show -90", "show -60", "loaded"), got);
        List<String> codes = new ArrayList<>();
        for (String line : InterstitialFlow.events("userLoadFail")) codes.add(InterstitialFlow.field(line, "code"));
        for (String line : InterstitialFlow.events("userShowFail")) codes.add(InterstitialFlow.field(line, "code"));
        assertEquals(List.of("-30", "-20", "-40", "-80", "-50", "-91"), codes);
    }
}
