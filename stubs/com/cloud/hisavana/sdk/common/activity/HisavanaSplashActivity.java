/** Stand-in for the Hisavana SDK's splash screen, opened by TSplashAd: shows a placeholder splash with a skip control and a countdown (own code, written from this project's callers). */
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornetra.mediation.ad.TBaseAd;
import com.tornetra.mediation.ad.TSplashAd;
import com.tornetra.mediation.ad.TSplashView;

/**
 * Takes the splash ad that opened it and draws it into a TSplashView: reports show on create and
 * a click on a tap of its content. The skip control and the end of the countdown are reported to
 * the ad's OnSkipListener; any other end of the screen (back) reports close. Each ends it once.
 */
public class HisavanaSplashActivity extends Activity {

    /** How long the splash stays before its countdown ends. */
    private static final long COUNTDOWN_MS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeReach = () -> end(false);
    private TSplashAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = (TSplashAd) TBaseAd.showing;
        TBaseAd.showing = null;
        if (ad == null) {
            // Opened without a show: nothing to display.
            finish();
            return;
        }
        TSplashView splashView = new TSplashView(this);
        TextView content = new TextView(this);
        content.setText("Hisavana splash ad");
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.DKGRAY);
        content.setOnClickListener(v -> ad.reportClick());
        splashView.addView(content, new FrameLayout.LayoutParams(-1, -1));
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(v -> end(true));
        splashView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(splashView);
        ad.reportShown();
        handler.postDelayed(timeReach, COUNTDOWN_MS);
    }

    /**
     * Ends the splash through its skip listener: a skip tap or the end of the countdown.
     */
    private void end(boolean skipped) {
        TSplashAd a = ad;
        ad = null;
        if (a != null) {
            if (skipped) {
                a.reportSkip();
            } else {
                a.reportTimeReach();
            }
        }
        finish();
    }

    /**
     * Back finishes the screen here, so finish reports the close.
     */
    @Override
    public void onBackPressed() {
        finish();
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
     * Reports close once when the screen ends other than by skip or countdown.
     */
    private void reportClose() {
        handler.removeCallbacks(timeReach);
        TSplashAd a = ad;
        ad = null;
        if (a != null) {
            a.reportClosed();
        }
    }
}
