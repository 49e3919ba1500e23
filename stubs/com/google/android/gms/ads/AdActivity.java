/**
 * Stand-in for the AdMob SDK's AdActivity: the screen a full-screen ad shows in, a "Test ad" view
 * and a close button; it reports the ad's events from its lifecycle (own code, written from this
 * project's callers).
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    /** The ad shown here; null once its close has been reported. */
    private FullScreenAd ad;

    /**
     * Takes the ad the last show handed over and reports it opened; a tap on the content reports a
     * click and the close button finishes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = FullScreenAd.showing;
        FullScreenAd.showing = null;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView content = new TextView(this);
        content.setText("Test ad");
        content.setTextColor(Color.WHITE);
        content.setTextSize(32);
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(v -> {
            if (ad != null) {
                ad.onClicked();
            }
        });
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (ad != null) {
            ad.onOpened();
        }
    }

    /**
     * Back and the close button both end here.
     */
    @Override
    public void finish() {
        super.finish();
        reportClosed();
    }

    /**
     * Covers a screen destroyed without finish().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportClosed();
    }

    private void reportClosed() {
        FullScreenAd closed = ad;
        ad = null;
        if (closed != null) {
            closed.onClosed();
        }
    }
}
