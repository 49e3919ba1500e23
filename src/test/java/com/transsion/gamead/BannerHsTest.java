/*
 * Drives an HS banner through the UtSupport commands and checks its placement, size, style,
 * visibility and lifecycle. The banner is placed directly in the activity's content view, at
 * top-start gravity with a 320 by 50 size. The chosen style shows in the text of the ad view's
 * first child. closeBanner detaches the view but keeps the instance UtSupport returns; only
 * destroyBanner clears it.
 */
package com.transsion.gamead;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornetra.mediation.ad.TBannerView;
import com.transsion.gamead.example.Game;
import com.transsion.gamead.impl.TGBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The banner through Hisavana, as Unity calls it: a banner configured at the top with a banner style. */
@RunWith(RobolectricTestRunner.class)
public class BannerHsTest {
    @Test
    public void hsBannerThroughUtSupport() throws Exception {
        Game game = new Game();
        game.previousSync("example-hs-key");
        game.run("init hs");
        game.run("ut configBanner 320 50 0 1 1");
        game.run("ut setBannerStyle 2");
        game.run("ut loadBanner");
        TGBannerView banner = UtSupport.getTGBannerView();
        assertSame(game.top().findViewById(android.R.id.content), banner.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Width and height follow the first two configBanner arguments, 320 and 50.
        assertEquals(List.of(Gravity.TOP | Gravity.START, 320, 50), List.of(params.gravity, params.width, params.height));
        TBannerView ad = (TBannerView) banner.getChildAt(0);
        assertTrue(((TextView) ad.getChildAt(0)).getText().toString().endsWith("type 2)"));
        // Argument 2 maps to View.GONE. Visibility is set back with 0 before the tap, and the
        // callbacks then show onAdOpened.
        game.run("ut setBannerVisibility 2");
        assertEquals(View.GONE, banner.getVisibility());
        game.run("ut setBannerVisibility 0");
        game.run("tap");
        game.run("ut closeBanner");
        assertNull(banner.getParent());
        // Same instance after close, so a later load can reuse it until it is destroyed.
        assertSame(banner, UtSupport.getTGBannerView());
        game.run("ut destroyBanner");
        assertNull(UtSupport.getTGBannerView());
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onAdImpression", "onAdOpened"), game.callbacks);
    }
}
