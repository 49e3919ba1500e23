package com.transsion.gamead;

import android.app.Dialog;

import com.transsion.gamead.example.Game;
import com.transsion.gamead.view.NoNetworkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The no-network notice on a resume while offline, gone on reconnect, and away after that. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkDialogTest {
    @Test
    public void showsWhileOfflineAndGoesOnReconnect() throws Exception {
        Game game = new Game();
        game.run("init");
        game.run("home");
        assertNull(ShadowDialog.getLatestDialog());

        game.run("network off");
        game.run("openPrivacy");
        game.run("back");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoNetworkDialog && dialog.isShowing());

        game.run("network on");
        // the notice checks the network once a second, on its own timer
        for (int i = 0; i < 50 && dialog.isShowing(); i++) game.run("wait 100");
        assertFalse(dialog.isShowing());

        game.run("network off");
        game.run("home");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }
}
