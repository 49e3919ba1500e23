/*
 * Runs an AdMob banner created in code through load, tap, refresh and destroy. It checks that the
 * banner is placed in the activity's content view with bottom gravity and holds an AdView child.
 * The two 30 s waits cover one refresh period each: the first brings a close and a fresh load, the
 * second comes after destroy and must add none. That is why exactly two successful banner loads
 * are tracked.
 */
package com.transsion.gamead;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.transsion.gamead.example.Game;
import com.transsion.gamead.impl.TGBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The banner through AdMob: a banner made in code shows at the bottom of the content view, refreshes, and goes on destroy. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void admobBannerShowsRefreshesAndIsDestroyed() throws Exception {
        Game game = new Game();
        game.previousSync("example-game-key");
        game.run("init");
        game.run("banner");
        game.run("bannerLoad");
        TGBannerView banner = game.banner;
        assertSame(game.top().findViewById(android.R.id.content), banner.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        game.run("tap");
        // During this wait the callbacks gain onAdClosed, then onAdLoaded and onAdImpression from
        // the refresh.
        game.run("wait 30000");
        game.run("bannerDestroy");
        assertNull(banner.getParent());
        // A second refresh period after destroy. The callback list and the load count of 2 show
        // that no further load ran.
        game.run("wait 30000");
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onAdImpression", "onAdOpened", "onAdClosed",
                "onAdLoaded", "onAdImpression"), game.callbacks);
        assertEquals(2, ShadowLog.getLogsForTag("GameAnalytics").stream()
                .filter(l -> l.msg.matches(".*action=load, .*result=1, .*target=banner.*")).count());
    }
}
