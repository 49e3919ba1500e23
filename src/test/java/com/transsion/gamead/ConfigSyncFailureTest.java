package com.transsion.gamead;

import com.transsion.gamead.example.Game;
import com.transsion.gamecore.util.EncryptSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The config sync: a server that does not know the app key fails each sync (net_error); the SDK retries up
 * to five attempts, asks the store app for its offline config, and syncs again on reconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncFailureTest {
    @Test
    public void failedSyncRetriesAndAsksTheStoreApp() throws Exception {
        Path configs = Files.createTempFile("server-config", ".json");
        Files.writeString(configs, "{}");
        System.setProperty("example.server", configs.toString());
        Game game = new Game();
        game.run("init");
        waitForErrors(game, 5);
        game.run("wait 1500");
        assertEquals(5, count("result=start"));
        assertEquals(5, count("result=net_error"));
        assertFalse(EncryptSP.getString("adOfflineConfig", "").isEmpty());
        game.run("network off");
        game.run("network on");
        waitForErrors(game, 6);
        assertEquals(6, count("result=start"));
    }

    static void waitForErrors(Game game, int errors) throws Exception {
        for (int i = 0; i < 40 && count("result=net_error") < errors; i++) {
            game.run("wait 200");
        }
    }

    static int count(String text) {
        return ConfigSyncTest.events().split(text, -1).length - 1;
    }
}
