/*
 * Starts init for HS and polls until the config answer is stored and the HS preload event is
 * tracked. It then checks the order of the tracked analytics events and the values written to
 * EncryptSP. events() joins every GameAnalytics log message with one message per line. The regexes
 * therefore use (?s) to span lines and [^\n]* to keep each field match inside one event.
 */
package com.transsion.gamead;

import com.transsion.gamead.example.Game;
import com.transsion.gamecore.util.EncryptSP;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The config sync: init sends the encrypted config request to the config server stand-in, which answers the
 * config of the requesting app key; the answer is stored, and an HS answer preloads HS.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest {
    @Test
    public void syncStoresTheServersAnswer() throws Exception {
        Game game = new Game();
        game.run("init hs");
        // At most 30 waits of 200 ms, about 6 s; the loop ends as soon as both the preload event
        // and the stored config are present.
        for (int i = 0; i < 30 && !(events().contains("action=preloadHs") && EncryptSP.getString("sp.key.adconfig", null) != null); i++) {
            game.run("wait 200");
        }
        String events = events();
        int start = events.indexOf("result=start");
        // A success must be logged after the first start; a success without a start, or only
        // before it, fails.
        assertTrue(start >= 0 && events.indexOf("result=success") > start);
        assertTrue(events.matches("(?s).*action=source_request[^\n]*result=success[^\n]*source=hs.*"));
        assertTrue(events.matches("(?s).*action=request, result=success, target=privacy[^\n]*value=1.*"));
        assertTrue(events.matches("(?s).*action=preloadHs[^\n]*result=0.*"));
        assertEquals(2, new JSONObject(EncryptSP.getString("sp.key.adconfig", "{}")).getInt("sourceType"));
        assertEquals("example-ab-1", EncryptSP.getString("key_var_id", ""));
        assertEquals(0, EncryptSP.getInt("preload_hs", -1));
    }

    static String events() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameAnalytics")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
