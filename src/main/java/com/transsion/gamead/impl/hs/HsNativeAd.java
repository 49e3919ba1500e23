package com.transsion.gamead.impl.hs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.mediation.ad.TAdChoicesView;
import com.tornetra.mediation.ad.TIconView;
import com.tornetra.mediation.ad.TMediaView;
import com.tornetra.mediation.ad.TNativeAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.R;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.impl.TGNativeIconView;
import com.transsion.gamead.impl.TGNativeLogoView;
import com.transsion.gamead.impl.TGNativeMediaView;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.HsNativeListener;
import com.transsion.gamead.proguard.NativeAdBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Hisavana native ad. It loads a TNativeAd whose callbacks go to an HsNativeListener, and draws it
 * into one of the three template layouts inside its own view; registering the drawn views with
 * the ad reports the show, and taps on them report clicks.
 */
public final class HsNativeAd extends NativeAdBase {
    /**
     * One Gson per ad, used by its listener to turn AdditionalInfo into the "hsInfo" text.
     */
    public final Gson gson = new Gson();
    public TNativeAd nativeAd;
    /**
     * The listener of the current load; the close control reports the close through it.
     */
    public HsNativeListener listener;
    /**
     * The view the template is drawn in, created once by renderView.
     */
    public FrameLayout adView;

    @Override
    public final void renderView(Activity activity) {
        if (adView == null) {
            AdLogger.debug("GAD_Native", "Create and add third native ad view to ad container by hs");
            adView = new FrameLayout(activity);
            adView.setId(R.id.native_ad);
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    /**
     * Draws the loaded ad's texts, icon, media and ad mark into the template (Hisavana gives no
     * rating, so the rating bar stays hidden) and registers the views with the ad.
     */
    @Override
    public final void showAd(Activity activity) {
        TAdNativeInfo info = nativeAd.getNativeAdInfo();
        int layoutId;
        switch (adConfig.templateType) {
            case 2:
                layoutId = R.layout.game_ad_template_left_image_right_text;
                break;
            case 3:
                layoutId = R.layout.game_ad_template_full_screen;
                break;
            default:
                layoutId = R.layout.game_ad_template_top_image_bottom_text;
                break;
        }
        View templateView = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        adView.removeAllViews();
        adView.addView(templateView);
        List<View> clickViews = new ArrayList<>();
        TextView headline = templateView.findViewById(R.id.headline);
        TextView secondary = templateView.findViewById(R.id.secondary);
        TextView cta = templateView.findViewById(R.id.cta);
        headline.setText(info.getTitle());
        secondary.setText(info.getDescription());
        cta.setText(info.getCtaText());
        clickViews.add(headline);
        clickViews.add(secondary);
        clickViews.add(cta);
        // The TG views hold Hisavana children when they were built for the HS source.
        View icon = ((TGNativeIconView) templateView.findViewById(R.id.icon_container)).getIconView();
        if (icon instanceof TIconView) {
            ((TIconView) icon).setNativeInfo(info);
            clickViews.add(icon);
        }
        View media = ((TGNativeMediaView) templateView.findViewById(R.id.media_container)).getMediaView();
        if (media instanceof TMediaView) {
            ((TMediaView) media).setNativeInfo(info);
            clickViews.add(media);
        }
        View logo = ((TGNativeLogoView) templateView.findViewById(R.id.logo_container)).getLogoView();
        if (logo instanceof TAdChoicesView) {
            ((TAdChoicesView) logo).setNativeInfo(info);
        }
        // As with AdMob, only the full-screen template has a close control, hidden by hide_close.
        if (adConfig.templateType == 3) {
            View closeView = templateView.findViewById(R.id.close_view);
            boolean hideCloseBtn = Boolean.TRUE.equals(AdConfigHelper.getNativeConfig("hide_close"));
            closeView.setVisibility(hideCloseBtn ? View.GONE : View.VISIBLE);
            closeView.setOnClickListener(this::onCloseClick);
        }
        nativeAd.registerViewForInteraction(adView, clickViews, info);
    }

    /**
     * The close control: tracked as "onCloseClick" (a copy of the tracker's data, as AdMob does),
     * reported as the ad's close through its listener, then the ad is torn down.
     */
    public final void onCloseClick(View view) {
        Bundle bundle = new Bundle(tracker.bundle);
        bundle.putString("action", "onCloseClick");
        bundle.putInt("native_type", getNativeType());
        GameAnalytics.tracker(bundle);
        listener.onClosed(0);
        cancelLoading();
    }

    /**
     * A new TNativeAd per load, on the application context, with a new listener bound to this ad.
     */
    @Override
    public final void doLoad() {
        if (!checkContext()) {
            return;
        }
        AdLogger.debug("GAD_Native", "Call load native ad by hs, the ad unit = " + adUnitId);
        GameAnalytics.tracker(tracker.callLoadEvent().setType(retryMode).bundle);
        listener = new HsNativeListener(this);
        nativeAd = new TNativeAd(context.getApplicationContext(), adUnitId);
        nativeAd.setRequestBody(new TAdRequestBody.AdRequestBodyBuild().setAdditionalListener(listener).build());
        nativeAd.loadAd();
    }

    @Override
    public final void onCleanup() {
        AdLogger.debug("GAD_Native", "On native destroy by hs");
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adView != null) {
            adView.removeAllViews();
            adView = null;
        }
    }

    @Override
    public final boolean isReady() {
        return nativeAd != null && nativeAd.hasAd();
    }

    @Override
    public final String getAdName() {
        return "hs";
    }
}
