/*
 * Shows a TopOn native ad full screen in template 3 after a stored TopOn sync, so NativeFlow.show
 * expects zero margins and match-parent size. The template's close_view is visible, and the close
 * command detaches the container. No onClose callback reaches the game; the close is tracked only
 * as onCloseClick 3.
 */
package com.transsion.gamead;

import android.view.View;
import android.view.ViewGroup;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The native ad through TopOn: load, show full screen (template 3), its close control takes it away. */
@RunWith(RobolectricTestRunner.class)
public class NativeTopOnTest {
    @Test
    public void topOnNativeFullScreenClosedByItsControl() throws Exception {
        Game game = new Game();
        game.previousSync("example-topon-key");
        ViewGroup ad = NativeFlow.show(game, "init topon", 3);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.close_view).getVisibility());
        game.run("close");
        assertNull(ad.getParent());
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onAdImpression"), game.callbacks);
        assertEquals(List.of("callShow 3", "show 3", "onCloseClick 3"), NativeFlow.events());
    }
}
