/*
 * Walks the native ad through its refusal codes in one sequence, and each step adds one failure to
 * game.callbacks. Order matters here. The first showNative runs before init and gets -10. After
 * init, a null activity gets -30 and a call from a plain thread gets -20. Last, a malformed AdMob
 * unit id makes loadNative fail.
 */
package com.transsion.gamead;

import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The native ad's error codes: show before init, with no activity, off the main thread; a load that keeps failing. */
@RunWith(RobolectricTestRunner.class)
public class NativeErrorsTest {
    @Test
    public void errorCodes() throws Exception {
        Game game = new Game();
        game.run("showNative 0 0 300 200 1");
        game.run("init");
        AdHelper.showNative(null, 0, 0, 300, 200, 1, game.new Printer());
        Thread other = new Thread(() -> AdHelper.showNative(game.top(), 0, 0, 300, 200, 1, game.new Printer()));
        other.start();
        other.join();
        GameAdDefaults.config.nativeUnitIds.put(AdSource.ADMOB.getValue(), "not-a-unit-id");
        game.run("loadNative");
        // However long the simulated wait runs, the expected list holds a single onAdFailedToLoad,
        // so only one load failure reaches the game.
        game.run("wait 50000");
        assertFalse(AdHelper.isNativeReady());
        assertEquals(List.of("onShowFailed -10 Wait to sdk init completed.", "onStateChange 200 ",
                "onShowFailed -30 Param must be not null.", "onShowFailed -20 Must be called on the main UI thread!",
                "onAdFailedToLoad 1 Invalid request: malformed ad unit id not-a-unit-id"), game.callbacks);
    }
}
