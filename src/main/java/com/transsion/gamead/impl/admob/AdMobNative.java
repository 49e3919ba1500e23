/*
 * Loads, renders and shows an AdMob native ad in one of three inflated templates. doLoad builds an
 * AdLoader on a single-thread pool and hands results to AdMobNativeLoadListener and
 * AdMobNativeListener. renderView places one NativeAdView in the inherited container. showAd then
 * inflates the template chosen by adConfig.templateType, binds its asset views, fills them from
 * nativeAd and attaches the ad. renderView must run before showAd, and nativeAd must hold an ad
 * because createTemplateView reads it directly. isReady treats an ad as usable for one hour after
 * loadTimeMillis, and onCleanup releases both the ad and the view.
 */
package com.transsion.gamead.impl.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.R;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.impl.TGNativeIconView;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdMobNativeListener;
import com.transsion.gamead.proguard.AdMobNativeLoadListener;
import com.transsion.gamead.proguard.NativeAdBase;
import com.transsion.gamecore.util.SingleThreadPoolUtil;

public final class AdMobNative extends NativeAdBase {
    /**
     * AdMob库的原生对象
     */
    public NativeAd nativeAd;
    /**
     * AdMob库的原生View对象
     */
    public NativeAdView nativeAdView;
    /**
     * 广告加载时间
     */
    public long loadTimeMillis = 0;

    @Override
    public final void renderView(Activity activity) {
        // Creates the view only once; later calls keep the existing view and leave the container
        // alone. The container is cleared first so this view is its only child.
        if (nativeAdView == null) {
            AdLogger.debug("GAD_Native", "Create and add third native ad view to ad container by AdMob");
            nativeAdView = new NativeAdView(activity);
            nativeAdView.setId(R.id.native_ad);
            adContainer.removeAllViews();
            adContainer.addView(nativeAdView);
        }
    }

    @Override
    public final void showAd(Activity activity) {
        // Relies on renderView having created nativeAdView; otherwise the show fails with -30.
        createTemplateView();
    }

    public final void createTemplateView() {
        View templateView = createRealTemplateView();
        // A null template means context was null; the show fails with -30 before the view is
        // touched.
        if (templateView == null) {
            AdLogger.error("GAD_Native", "Failed to create template view due to context is null.");
            if (null != showListener) {
                showListener.onShowFailed(-30, "Param must be not null.");
            }
            return;
        }
        if (nativeAdView == null) {
            AdLogger.error("GAD_Native", "Can not get native ad view.");
            if (null != showListener) {
                showListener.onShowFailed(-30, "Param must be not null.");
            }
            return;
        }
        // Any earlier template is removed so repeated shows do not stack layouts.
        nativeAdView.removeAllViews();
        nativeAdView.addView(templateView);
        // Only the full-screen template, type 3, has its close button wired here.
        if (adConfig.templateType == 3) {
            //根据配置决定关闭按钮是否展示
            ImageView closeView = nativeAdView.findViewById(R.id.close_view);
            if (closeView != null) {
                // Only a Boolean true config value hides the button; a missing or non-Boolean
                // value keeps it visible.
                boolean hideCloseBtn = Boolean.TRUE.equals(AdConfigHelper.getNativeConfig("hide_close"));
                AdLogger.debug("GAD_Native", "Is close button hidden in full screen : " + hideCloseBtn);
                closeView.setVisibility(hideCloseBtn ? View.GONE : View.VISIBLE);
                closeView.setOnClickListener(this::onCloseClick);
            }
        }
        // The left-image template, type 2, does not register a media view.
        if (adConfig.templateType != 2) {
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.native_ad_media));
        }
        View starRatingView = nativeAdView.findViewById(R.id.rating_bar);
        // Star rating is registered only for template 1, even if another layout contains a
        // rating_bar.
        if (starRatingView != null && adConfig.templateType == 1) {
            nativeAdView.setStarRatingView(starRatingView);
        }
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.secondary));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta));

        TGNativeIconView iconView = nativeAdView.findViewById(R.id.icon_container);
        // The view returned by getIconView is bound as the icon, while the TGNativeIconView
        // container itself is what gets shown or hidden below.
        nativeAdView.setIconView(iconView.getIconView());

        if (nativeAdView.getStarRatingView() != null && null != starRatingView) {
            // The rating shows only when the ad has both a star rating and a store, e.g. a rating
            // of 4.5 with a null store stays hidden.
            starRatingView.setVisibility(
                    (nativeAd.getStarRating() != null && nativeAd.getStore() != null) ? View.VISIBLE : View.GONE);
            if (starRatingView.getVisibility() == View.VISIBLE && nativeAdView.getStarRatingView() instanceof RatingBar) {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            }
        }
        // Without an icon the whole icon container is hidden, not just the inner image.
        if ((nativeAd.getIcon() != null && nativeAdView.getIconView() instanceof ImageView)) {
            iconView.setVisibility(View.VISIBLE);
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Set the media view's MediaContent.
        if (nativeAdView.getMediaView() != null) {
            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        // Each text asset is set only when the ad supplies it and the bound view has the expected
        // type; otherwise the layout's own text stays.
        if (nativeAd.getHeadline() != null && nativeAdView.getHeadlineView() instanceof TextView) {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (nativeAd.getBody() != null && nativeAdView.getBodyView() instanceof TextView) {
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() != null && nativeAdView.getCallToActionView() instanceof Button) {
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Assign the native ad to the native view.
        nativeAdView.setNativeAd(nativeAd);
    }

    public final void onCloseClick(View view) {
        // Copies the tracker bundle rather than adding to it, so the tracker's own bundle is left
        // unchanged.
        Bundle bundle = new Bundle();
        if (tracker.bundle != null) {
            bundle.putAll(tracker.bundle);
        }
        bundle.putString("action", "onCloseClick");
        bundle.putInt("native_type", getNativeType());
        GameAnalytics.tracker(bundle);
        cancelLoading();
    }

    private View createRealTemplateView() {
        Context context = this.context;
        if (context == null) {
            AdLogger.error("GAD_Native", "Create template layout failed. Context is null!");
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        int templateType = adConfig.templateType;
        AdLogger.debug("GAD_Native", "Create template layout. The templateType is : " + templateType);
        int layoutId;
        // Unknown template types fall back to the same layout as type 1.
        switch (templateType) {
            case 1:
                //包含媒体(视频和大图)样式
                layoutId = R.layout.game_ad_template_top_image_bottom_text;
                break;
            case 2:
                //只有左边大图，右边文字的样式
                layoutId = R.layout.game_ad_template_left_image_right_text;
                break;
            case 3:
                layoutId = R.layout.game_ad_template_full_screen;
                break;
            default:
                layoutId = R.layout.game_ad_template_top_image_bottom_text;
                break;
        }
        // The throwaway FrameLayout lets the root's layout parameters be resolved, and
        // attachToRoot false keeps the inflated view unattached so it can be added to
        // nativeAdView.
        return inflater.inflate(layoutId, new FrameLayout(this.context), false);
    }

    @Override
    public final void doLoad() {
        // Nothing is loaded or tracked when checkContext fails.
        if (!checkContext()) {
            return;
        }
        AdLogger.debug("GAD_Native", "Call load native ad by AdMob the ad unit = " + adUnitId);
        // The AdLoader is built and started on the shared single-thread pool, so doLoad returns
        // before the request is made; results arrive through the two listeners.
        SingleThreadPoolUtil.submit(new Runnable() {
            @Override
            public void run() {
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(new AdMobNativeLoadListener(AdMobNative.this))
                        .withAdListener(new AdMobNativeListener(AdMobNative.this))
                        .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).build()).build();
                // The call-load event carries retryMode as its type.
                GameAnalytics.tracker(tracker.callLoadEvent().setType(retryMode).bundle);
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public final void onCleanup() {
        AdLogger.debug("GAD_Native", "On native destroy by AdMob");
        if (nativeAd != null) {
            // The paid listener is cleared before destroy, and the field is nulled so isReady
            // reports false afterwards.
            nativeAd.setOnPaidEventListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
        if (nativeAdView != null) {
            // Detaches the close button's click handler, which refers back to this object through
            // the method reference.
            View closeView = nativeAdView.findViewById(R.id.close_view);
            if (closeView != null) {
                closeView.setOnClickListener(null);
            }
            nativeAdView.removeAllViews();
            nativeAdView = null;
        }
    }

    @Override
    public final boolean isReady() {
        // A loaded native ad is only used for one hour.
        if (nativeAd != null && System.currentTimeMillis() - loadTimeMillis < 3600000L) {
            return true;
        }
        // An expired ad is destroyed and dropped, so isReady stays false until a new ad is stored.
        // The check is strict: an ad loaded exactly 3,600,000 ms ago already counts as expired.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        return false;
    }

    @Override
    public final String getAdName() {
        return "AdMob";
    }

    /**
     * Returns "" when the ad or its response info is null; otherwise returns whatever
     * getResponseId gives.
     */
    public static String getResponseIdOrEmpty(NativeAd nativeAd) {
        if (null == nativeAd) {
            return "";
        }
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        if (null == responseInfo) {
            return "";
        }
        return responseInfo.getResponseId();
    }
}
