/*
 * Provokes each banner refusal in turn and checks it twice: in the listener callbacks and in the
 * userLoadFail codes tracked under the GameAnalytics log tag. The ad config is written to
 * EncryptSP before init. The switch is then ignored while a second banner on its own activity is
 * loaded twice and its activity finished. After that, loads are tried with a null activity and
 * from a plain thread.
 */
package com.transsion.gamead;

import android.app.Activity;

import com.transsion.gamead.example.Game;
import com.transsion.gamead.example.GameActivity;
import com.transsion.gamead.impl.TGBannerView;
import com.transsion.gamecore.util.EncryptSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** The banner's refusals: -40 with the ad switch off, -50 while loading, -30 without a live activity, -20 off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BannerErrorsTest {
    @Test
    public void bannerRefusals() throws Exception {
        Game game = new Game();
        EncryptSP.init(game.app);
        // This config is stored before init. With it, the first bannerLoad is refused with -40.
        EncryptSP.putString("sp.key.adconfig", "{\"sourceType\":0,\"outOpen\":0,\"loadOpen\":1,\"adRefresh\":0,\"adSource\":\"\"}");
        game.run("init");
        game.run("banner");
        game.run("bannerLoad");

        GameAdDefaults.config.ignoreAdSwitch = true;
        Activity other = Robolectric.buildActivity(GameActivity.class).setup().get();
        TGBannerView otherBanner = AdHelper.newInstanceTGBannerView(other);
        otherBanner.setListener(game.new Printer());
        otherBanner.load(other);
        // This second load arrives while the first is still under way. It is tracked as -50 but
        // produces no callback.
        otherBanner.load(other);
        other.finish();
        game.run("wait 100");
        game.run("bannerLoad");
        game.banner.load(null);
        Thread unity = new Thread(() -> game.banner.load(game.top()));
        unity.start();
        unity.join();

        assertEquals(List.of("onStateChange 200 ", "onAdFailedToLoad -40 Ad switch was closed.",
                "onAdFailedToLoad -30 Param must be not null.", "onAdLoaded", "onAdImpression",
                "onAdFailedToLoad -30 Param must be not null.",
                "onAdFailedToLoad -20 Must be called on the main UI thread!"), game.callbacks);
        // The -50 appears only in this tracked list, which is why it has four codes while the
        // callbacks hold three failures after -40.
        assertEquals(List.of("-40", "-50", "-30", "-20"), ShadowLog.getLogsForTag("GameAnalytics").stream()
                .map(l -> l.msg).filter(m -> m.contains("action=userLoadFail"))
                .map(m -> m.replaceAll(".*\\bcode=(-?\\d+).*", "$1")).collect(Collectors.toList()));
    }
}
