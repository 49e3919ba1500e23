/*
 * Opens the privacy page with openPrivacy and reads its text from the first child of the scroll
 * view under the content view, comparing it with game_ad_privacy_text. After going back,
 * openPrivacy(null) must leave a non-privacy page on top.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.transsion.gamead.example.Game;
import com.transsion.gamead.policy.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** openPrivacy opens the privacy page with the SDK's text; a null context opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Test
    public void opensThePrivacyPage() throws Exception {
        Game game = new Game();
        game.run("openPrivacy");
        Activity page = game.top();
        assertTrue(page instanceof PrivacyActivity);
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getString(R.string.game_ad_privacy_text), ((TextView) scroll.getChildAt(0)).getText().toString());

        game.run("back");
        AdHelper.openPrivacy(null);
        // Runs the main looper, so any page start the null call queued would already be on top.
        game.run("wait 100");
        assertTrue(game.top() != page && !(game.top() instanceof PrivacyActivity));
    }
}
