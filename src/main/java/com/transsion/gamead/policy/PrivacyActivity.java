/*
 * Builds the privacy page in code, with no layout file: a string resource sets the title, and the
 * privacy text sits in a padded TextView inside a ScrollView that fills the activity.
 */
package com.transsion.gamead.policy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.transsion.gamead.R;

/**
 * The privacy page opened by AdHelper.openPrivacy: a scrollable text telling which data the SDK
 * sends.
 */
public final class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.game_ad_privacy_title);
        // Turns 16 dp into pixels, rounded; at density 2.75 that is 44 px on each side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.game_ad_privacy_text);
        // A ScrollView holds a single child, so text longer than the screen can scroll.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
