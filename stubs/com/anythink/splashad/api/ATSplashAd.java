/** Stand-in for the TopOn SDK's ATSplashAd: draws a placeholder splash into the given container (own code, written from this project's callers). */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * One splash placement. A non-empty placement id loads. A show draws the placeholder into the
 * container and reports show; a tap reports a click; the skip view or the end of
 * {@link #SHOW_MILLIS} removes it and reports dismiss.
 */
public class ATSplashAd {

    /** How long a shown splash stays before it is dismissed on its own. */
    static final long SHOW_MILLIS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded (not by timeout) on the main thread, or no ad for an empty placement id.
     */
    public void loadAd() {
        ATSDK.log("splash load " + placementId);
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onNoAdError(AdError.noPlacement());
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Draws the loaded splash into the container. Without a loaded ad nothing is drawn.
     */
    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            ATSDK.log("splash show without a loaded ad " + placementId);
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        final FrameLayout splash = new FrameLayout(activity);
        splash.setBackgroundColor(Color.DKGRAY);
        TextView content = new TextView(activity);
        content.setText("Ad\n" + placementId);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        splash.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        splash.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        final Dismiss dismiss = new Dismiss(container, splash, info);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(info);
            }
        });
        skip.setOnClickListener(v -> dismiss.dismiss(true));
        container.addView(splash, new FrameLayout.LayoutParams(-1, -1));
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow(info);
            }
        });
        handler.postDelayed(dismiss, SHOW_MILLIS);
    }

    /**
     * Ends one shown splash once: removes it from its container and reports dismiss. Run by the
     * timer it is the time-out; the skip view calls it as skipped.
     */
    private final class Dismiss implements Runnable {

        private final ViewGroup container;
        private final View splash;
        private final ATAdInfo info;
        private boolean done;

        Dismiss(ViewGroup container, View splash, ATAdInfo info) {
            this.container = container;
            this.splash = splash;
            this.info = info;
        }

        @Override
        public void run() {
            dismiss(false);
        }

        void dismiss(boolean skipped) {
            if (done) {
                return;
            }
            done = true;
            handler.removeCallbacks(this);
            container.removeView(splash);
            if (listener != null) {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo(skipped));
            }
        }
    }
}
