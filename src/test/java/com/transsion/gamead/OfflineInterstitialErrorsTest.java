package com.transsion.gamead;

import com.transsion.gamead.example.Game;
import com.transsion.gamead.impl.ps.PsAdProvider;
import com.transsion.gamead.proguard.FileUtils;
import com.transsion.gamead.proguard.PsHelperHolder;
import com.transsion.gamecore.util.EncryptSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.transsion.gamead.OfflineInterstitialTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The offline interstitial's error paths, with offline ads on (as a previous sync stored them) and no network:
 * -100 while the offline ad shows (a load without a listener starts nothing either), the load
 * throttle (-160, one delayed retry, whose thread ends), a failed show (-20) that frees the next
 * load, and -40 once the store app is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineInterstitialErrorsTest {
    final List<Integer> codes = Collections.synchronizedList(new ArrayList<>()); // 0: loaded
    final GameAdLoadListener recorder = new GameAdLoadListener() {
        @Override public void onAdLoaded() { codes.add(0); }
        @Override public void onAdFailedToLoad(int code, String message) { codes.add(code); }
    };

    @Test
    public void showingThrottleFailedShowAndNoStoreApp() throws Exception {
        Game game = new Game();
        EncryptSP.init(game.app);
        EncryptSP.putBoolean("offline_ad_enable", true);
        EncryptSP.putInt("offline_ad_delay_time", 5);
        game.run("init");
        until(game, AdInitializer::isInitialized);
        game.run("network off");
        PsAdProvider ps = PsHelperHolder.helper;
        game.run("loadInterstitial");
        until(game, () -> game.callbacks.contains("onAdLoaded"));
        game.run("showInterstitial");

        // while the ad shows a load is refused, one without a listener too
        pause(game, 5200);
        ps.loadOfflineAd(null);
        pause(game, 5200);
        ps.loadOfflineAd(recorder);
        assertEquals(List.of(-100), codes);
        assertEquals(1, events("action=callLoad", "source=ps"));
        game.run("tap"); // the no-network notice over the ad
        long retryThreads = retryThreads();
        game.run("close");

        // the close's load and these two fall within the delay: -160, and one retry after it,
        // whose thread ends once it has run
        ps.loadOfflineAd(recorder);
        ps.loadOfflineAd(recorder);
        until(game, () -> codes.size() == 4);
        pause(game, 1000);
        assertEquals(List.of(-100, -160, -160, 0), codes);
        assertEquals(2, events("action=callLoad", "source=ps"));
        assertEquals(retryThreads, retryThreads());

        // a failed show frees the next load, which fails with -40 once the store app is gone
        FileUtils.deleteFile(new File(game.app.getFilesDir(), "ad").getPath());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to nothing, as on a device
        game.run("showInterstitial");
        pause(game, 5200);
        ShadowContentResolver.registerProviderInternal("com.common.bgainfo.provider", null);
        ps.loadOfflineAd(recorder);
        until(game, () -> codes.size() == 5);
        assertEquals(-40, (int) codes.get(4));
        assertFalse(PsAdProvider.isPsReady());
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onShow", "onClose",
                "onShowFailed -20 Can not read the offline ad files."), game.callbacks);
    }

    /** The live threads that wait for a scheduled task. */
    static long retryThreads() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().endsWith("DelayedWorkQueue") && f.getMethodName().equals("take"))).count();
    }

    /** The throttle counts real time. */
    static void pause(Game game, long ms) throws Exception {
        Thread.sleep(ms);
        game.run("wait 100");
    }

    static void until(Game game, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            pause(game, 250);
        }
    }
}
