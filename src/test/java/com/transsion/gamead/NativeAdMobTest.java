/*
 * Drives one AdMob native ad from init to closeNative, with NativeFlow.show doing the load and
 * show and the test checking that template 1 holds Google's MediaView. After a tap and
 * closeNative, the container must be detached from its parent.
 */
package com.transsion.gamead;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.MediaView;
import com.transsion.gamead.example.Game;
import com.transsion.gamead.impl.TGNativeMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The native ad through AdMob: load, show in template 1 at its place, tap, closeNative. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdMobTest {
    @Test
    public void adMobNativeInTemplateOne() throws Exception {
        Game game = new Game();
        ViewGroup ad = NativeFlow.show(game, "init", 1);
        assertTrue(((TGNativeMediaView) ad.findViewById(R.id.media_container)).getMediaView() instanceof MediaView);
        game.run("tap");
        game.run("closeNative");
        assertNull(ad.getParent());
        // Both lists are compared exactly, so an extra, missing or reordered callback or tracked
        // event fails the test.
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onAdImpression", "onClick", "onClose"), game.callbacks);
        assertEquals(List.of("callShow 1", "show 1", "adValue 1", "click 1", "close 1"), NativeFlow.events());
    }
}
