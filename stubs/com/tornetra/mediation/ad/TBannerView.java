/** Stand-in for the Hisavana SDK's TBannerView: loads into a visible placeholder child and reports load, show, click and close (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornetra.common.bean.AdditionalInfo;
import com.tornetra.common.bean.TAdRequestBody;

/**
 * A banner of one unit id. Each load (on the main looper) replaces its child with a placeholder
 * banner and reports load, then show; a tap on the banner reports a click, a tap on its close
 * mark removes it and reports close.
 */
public class TBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private int adSize;
    private int bannerType;
    private TAdRequestBody requestBody;

    public TBannerView(Context context) {
        super(context);
    }

    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setRequestBody(TAdRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void loadAd() {
        handler.post(() -> TBaseAd.load(requestBody, adUnitId, () -> {
            showPlaceholder();
            handler.post(() -> TBaseAd.deliver(requestBody, l -> {
                AdditionalInfo info = new AdditionalInfo(adUnitId);
                l.onShow(null, info);
                l.onShowed(info);
            }));
        }));
    }

    /**
     * Replaces the children with a 50dp high placeholder banner and its close mark.
     */
    private void showPlaceholder() {
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setText("Hisavana banner (size " + adSize + ", type " + bannerType + ")");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setOnClickListener(v -> handler.post(() -> TBaseAd.deliver(requestBody, l -> l.onClick(null, new AdditionalInfo(adUnitId)))));
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        addView(banner, new LayoutParams(-1, height));
        TextView close = new TextView(getContext());
        close.setText("x");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> {
            removeAllViews();
            handler.post(() -> TBaseAd.deliver(requestBody, l -> l.onClosed(0)));
        });
        addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    /**
     * Stops pending callbacks; later events reach nobody.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        requestBody = null;
    }
}
