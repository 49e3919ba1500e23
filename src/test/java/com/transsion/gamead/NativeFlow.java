package com.transsion.gamead;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.gamead.example.Game;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The native ad as a game runs it on one network: load, ready, show in a template over the game's content view. */
final class NativeFlow {
    /** Inits, loads and shows the ad in the template at x 10, y 20, 300 x 200; returns its container. */
    static ViewGroup show(Game game, String init, int template) throws Exception {
        game.run(init);
        assertFalse(AdHelper.isNativeReady());
        game.run("loadNative");
        assertTrue(AdHelper.isNativeReady());
        game.run("showNative 10 20 300 200 " + template);
        assertFalse(AdHelper.isNativeReady());
        ViewGroup container = game.top().findViewById(R.id.native_ad_container);
        assertSame(game.top().findViewById(android.R.id.content), container.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(template == 3 ? List.of(0, 0, -1, -1) : List.of(10, 20, 300, 200),
                List.of(lp.leftMargin, lp.topMargin, lp.width, lp.height));
        return container;
    }

    /** The tracked native events that carry native_type, as "action native_type". */
    static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameAnalytics")) {
            String type = InterstitialFlow.field(item.msg, "native_type");
            if ("native".equals(InterstitialFlow.field(item.msg, "target")) && type != null) {
                events.add(InterstitialFlow.field(item.msg, "action") + " " + type);
            }
        }
        return events;
    }
}
