/*
 * Runs one AdMob session through each native template. Each step depends on the ready state the
 * previous one left, so the steps cannot be reordered independently. The final callback list
 * records every step in order.
 */
package com.transsion.gamead;

import android.view.View;

import com.transsion.gamead.example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The native ad's templates: a wrong type is refused, 1 puts the image above the text, 2 on its left, 3 has a close control that hide_close hides; a shown ad must be loaded again; closeNative off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplatesTest {
    @Test
    public void templates() throws Exception {
        Game game = new Game();
        game.run("init");
        game.run("loadNative");
        // Type 4 is refused with -170, and the next assertion shows the loaded ad is not used up
        // by the refusal.
        game.run("showNative 0 0 300 200 4");
        assertTrue(AdHelper.isNativeReady());
        game.run("showNative 0 0 300 200 1");
        int[] media = at(game, R.id.media_container), text = at(game, R.id.headline);
        // Template 1 stacks its views: the media's bottom edge, top plus height, is at or above
        // the headline's top.
        assertTrue(media[1] + media[3] <= text[1]);
        game.run("showNative 0 0 300 200 1");
        game.run("ut loadNative");
        game.run("ut showNative 0 0 300 200 2");
        media = at(game, R.id.media_container);
        text = at(game, R.id.headline);
        // Template 2 lays its views side by side: the media's right edge, left plus width, is at
        // or left of the headline's left.
        assertTrue(media[0] + media[2] <= text[0]);
        game.run("loadNative");
        game.run("showNative 0 0 300 200 3");
        assertEquals(View.VISIBLE, game.top().findViewById(R.id.close_view).getVisibility());
        game.run("closeNative");
        game.run("setNativeConfig hide_close true");
        game.run("loadNative");
        game.run("showNative 0 0 300 200 3");
        assertEquals(View.GONE, game.top().findViewById(R.id.close_view).getVisibility());
        Thread other = new Thread(AdHelper::closeNative);
        other.start();
        other.join();
        // The simulated wait gives the close requested from the other thread time to take effect,
        // so the container is gone afterwards.
        game.run("wait 100");
        assertNull(game.top().findViewById(R.id.native_ad_container));
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded",
                "onShowFailed -170 The template type is incorrect. Please switch to the correct template.", "onAdImpression",
                "onShowFailed -90 The native ad is not ready. You should call load first or wait to loaded.",
                "onAdLoaded", "onAdImpression", "onAdLoaded", "onAdImpression", "onAdLoaded", "onAdImpression"), game.callbacks);
    }

    /** Left, top, width and height of the view in the window. */
    static int[] at(Game game, int id) {
        View view = game.top().findViewById(id);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new int[] {xy[0], xy[1], view.getWidth(), view.getHeight()};
    }
}
