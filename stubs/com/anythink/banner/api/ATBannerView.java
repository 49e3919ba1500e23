/** Stand-in for the TopOn SDK's ATBannerView: a view that loads a placeholder banner child (own code, written from this project's callers). */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * A banner for one placement. loadAd puts a visible placeholder child in place and reports loaded
 * and show; a tap on it reports a click, its close view removes it and reports close.
 */
public class ATBannerView extends FrameLayout {

    /** Height of the placeholder banner in dp. */
    static final int HEIGHT_DP = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private Map<String, Object> localExtra;
    private ATBannerListener listener;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Keeps the request extras; "ad_width" (pixels) sets the placeholder's width.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the shown placeholder with a new one and reports loaded and show on the main
     * thread, or a failure for an empty placement id.
     */
    public void loadAd() {
        ATSDK.log("banner load " + placementId);
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onBannerFailed(AdError.noPlacement());
                }
                return;
            }
            final ATAdInfo info = new ATAdInfo(placementId);
            removeAllViews();
            addView(createPlaceholder(info), new LayoutParams(bannerWidth(),
                    (int) (HEIGHT_DP * getResources().getDisplayMetrics().density), Gravity.CENTER));
            if (listener != null) {
                listener.onBannerLoaded();
            }
            if (listener != null) {
                listener.onBannerShow(info);
            }
        });
    }

    /**
     * Stops all later callbacks and removes the placeholder.
     */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }

    private int bannerWidth() {
        Object width = localExtra != null ? localExtra.get("ad_width") : null;
        return width instanceof Integer && (Integer) width > 0 ? (Integer) width : LayoutParams.MATCH_PARENT;
    }

    private FrameLayout createPlaceholder(final ATAdInfo info) {
        final FrameLayout banner = new FrameLayout(getContext());
        banner.setBackgroundColor(Color.DKGRAY);
        TextView content = new TextView(getContext());
        content.setText("Ad " + placementId);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(info);
            }
        });
        banner.addView(content, new LayoutParams(-1, -1));
        TextView close = new TextView(getContext());
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> {
            removeView(banner);
            if (listener != null) {
                listener.onBannerClose(info);
            }
        });
        banner.addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return banner;
    }
}
