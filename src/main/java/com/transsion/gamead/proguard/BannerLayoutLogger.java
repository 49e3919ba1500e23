/*
 * Logs a banner container's layout params once, after its first global layout pass. It logs the
 * width, the height and the gravity when the params are FrameLayout params.
 */
package com.transsion.gamead.proguard;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.transsion.gamead.impl.TGBannerView;

public final class BannerLayoutLogger implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AbstractBannerAd bannerAd;
    public final TGBannerView bannerView;

    public BannerLayoutLogger(AbstractBannerAd bannerAd, TGBannerView bannerView) {
        this.bannerAd = bannerAd;
        this.bannerView = bannerView;
    }

    @Override
    public final void onGlobalLayout() {
        try {
            // Unregisters on the first callback, so each showInView produces at most one log line.
            bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Reads the container held by the ad, not bannerView. If removeBannerViews has already
            // nulled it, the exception is caught and logged below.
            ViewGroup.LayoutParams params = bannerAd.bannerContainer.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                int width = params.width;
                int height = params.height;
                String widthText = width == -1 ? "MATCH_PARENT" : width == -2 ? "WRAP_CONTENT" : String.valueOf(width);
                String heightText = height == -1 ? "MATCH_PARENT" : height == -2 ? "WRAP_CONTENT" : String.valueOf(height);
                AdLogger.info("GAD_Banner", "The " + bannerAd.getAdName() + " banner container width = " + widthText
                        + ", height = " + heightText
                        + ", gravity : " + GravityNames.gravityToString(((FrameLayout.LayoutParams) params).gravity));
            }
        } catch (Exception e) {
            AdLogger.error("GAD_Banner", "Get " + bannerAd.getAdName() + " banner container layoutParams failed. The error message is : " + e.getMessage());
        }
    }
}
