/** Stand-in for the Hisavana SDK's full-screen ad screen, opened by TInterstitialAd and TRewardedAd: shows a placeholder and reports show, click and close (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Takes the ad that opened it, reports show on create, a click on a tap of its content, and close
 * (after the reward, for a rewarded ad) once when it finishes.
 */
public class TAdActivity extends Activity {

    private TBaseAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = TBaseAd.showing;
        TBaseAd.showing = null;
        if (ad == null) {
            // Opened without a show: nothing to display.
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        TextView content = new TextView(this);
        content.setText("Hisavana ad\n" + ad.adUnitId);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.DKGRAY);
        content.setOnClickListener(v -> ad.reportClick());
        root.addView(content, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        ad.reportShown();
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
     * Reports close once, whether the screen ends by finish or by being destroyed.
     */
    private void reportClose() {
        TBaseAd a = ad;
        ad = null;
        if (a != null) {
            a.reportClosed();
        }
    }
}
