/** Stand-in for the TopOn SDK's full-screen ad screen (name from the list in AdInitializer): shows a placeholder and reports show, click and close (own code, written from this project's callers). */
package com.anythink.basead.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The screen that ATInterstitial and ATRewardVideoAd open. It takes the session that started it,
 * reports show on create, a click on a tap of its content, and close once when it finishes.
 */
public class ATPortraitTranslucentActivity extends Activity {

    /**
     * One show of a full-screen ad, told what happens on the screen.
     */
    public abstract static class Session {

        final String placementId;

        protected Session(String placementId) {
            this.placementId = placementId;
        }

        protected abstract void onShow();

        protected abstract void onClick();

        protected abstract void onClose();
    }

    /** The session of the last show that has not yet opened its screen. */
    static Session current;

    private Session session;

    /**
     * Opens the screen for the given session; a context that is not an Activity gets a new task.
     */
    public static void start(Context context, Session session) {
        current = session;
        Intent intent = new Intent(context, ATPortraitTranslucentActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = current;
        current = null;
        if (session == null) {
            // Opened without a show: nothing to display.
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        TextView content = new TextView(this);
        content.setText("Ad\n" + session.placementId);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.DKGRAY);
        content.setOnClickListener(v -> session.onClick());
        root.addView(content, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        session.onShow();
    }

    @Override
    public void finish() {
        super.finish();
        reportClose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportClose();
    }

    /**
     * Reports close once, whether the screen ends by finish or by being destroyed.
     */
    private void reportClose() {
        Session s = session;
        session = null;
        if (s != null) {
            s.onClose();
        }
    }
}
