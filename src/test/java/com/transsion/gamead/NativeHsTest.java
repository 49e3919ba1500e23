/*
 * Runs a Hisavana native ad through NativeFlow.show in template 2, after storing a previous sync
 * with the example Hisavana key. It checks that the icon, media and logo containers hold
 * Hisavana's TIconView, TMediaView and TAdChoicesView, then taps and closes. Unlike the AdMob
 * test, closeNative detaches the container but adds no onClose callback. The tracked events also
 * include onCallShow and onShowPrice.
 */
package com.transsion.gamead;

import android.view.ViewGroup;

import com.tornetra.mediation.ad.TAdChoicesView;
import com.tornetra.mediation.ad.TIconView;
import com.tornetra.mediation.ad.TMediaView;
import com.transsion.gamead.example.Game;
import com.transsion.gamead.impl.TGNativeIconView;
import com.transsion.gamead.impl.TGNativeLogoView;
import com.transsion.gamead.impl.TGNativeMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The native ad through Hisavana: load, show in template 2 with Hisavana's own views, tap, closeNative. */
@RunWith(RobolectricTestRunner.class)
public class NativeHsTest {
    @Test
    public void hsNativeInTemplateTwo() throws Exception {
        Game game = new Game();
        // Stored before NativeFlow.show runs the init hs command.
        game.previousSync("example-hs-key");
        ViewGroup ad = NativeFlow.show(game, "init hs", 2);
        assertTrue(((TGNativeIconView) ad.findViewById(R.id.icon_container)).getIconView() instanceof TIconView);
        assertTrue(((TGNativeMediaView) ad.findViewById(R.id.media_container)).getMediaView() instanceof TMediaView);
        assertTrue(((TGNativeLogoView) ad.findViewById(R.id.logo_container)).getLogoView() instanceof TAdChoicesView);
        game.run("tap");
        game.run("closeNative");
        assertNull(ad.getParent());
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onAdImpression", "onClick"), game.callbacks);
        // Every event carries native_type 2, the template passed to show.
        assertEquals(List.of("callShow 2", "onCallShow 2", "show 2", "onShowPrice 2", "click 2"), NativeFlow.events());
    }
}
