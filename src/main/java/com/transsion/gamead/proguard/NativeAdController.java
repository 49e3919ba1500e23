/*
 * Loads and renders native ads through TopOn's ATNative and fills one of three inflated templates
 * with the ad's material. The calls must come in order: setLoadListener creates nativeLoader from
 * the current context and adUnitId, doLoad requests an ad, renderView puts one ATNativeAdView into
 * adContainer, and showAd takes the loaded NativeAd, binds its fields into the template and hands
 * the click views to the SDK. NativeLoadListener and NativeAdEventListener report back through
 * this controller and its tracker. onCleanup releases the ad, detaches the loader's listeners and
 * empties the ad view, so setLoadListener must run again before the next load.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.R;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.impl.TGNativeIconView;
import com.transsion.gamead.impl.TGNativeLogoView;
import com.transsion.gamead.impl.TGNativeMediaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native ad controller.
 */
public final class NativeAdController extends NativeAdBase {

    /**
     * Null until setLoadListener runs and again after onCleanup; isReady returns false while it is
     * null.
     */
    public ATNative nativeLoader;
    /**
     * The ad currently bound to adView; each showAd destroys the previous one and replaces it.
     */
    public NativeAd nativeAd ;
    /**
     * Created once by renderView and reused by every showAd; onCleanup clears it so the next
     * renderView builds a new one.
     */
    public ATNativeAdView adView;

    /**
     * The loader is rebuilt on every call, using the current context and adUnitId, so both must be
     * set first. doLoad and isReady depend on this call having been made.
     */
    @Override
    public final void setLoadListener(final GameAdLoadListener listener) {
        this.loadListener = listener;
        nativeLoader = new ATNative(context, adUnitId, new NativeLoadListener(this));
    }

    @Override
    public final boolean isReady() {
        return nativeLoader != null && nativeLoader.checkAdStatus().isReady();
    }

    @Override
    public final void showAd(final Activity activity) {
        // The previous ad is destroyed before a new one is taken, so only one NativeAd is bound at
        // a time.
        if (nativeAd != null) {
            AdLogger.error("GAD_Native" , "Destroy old native ad.avoid memory leak.");
            nativeAd.destory();
        }
        // Assumes isReady was true and renderView has already created adView.
        nativeAd = nativeLoader.getNativeAd();
        nativeAd.setNativeEventListener(new NativeAdEventListener(this));
        AdLogger.debug("GAD_Native" , "The native ad is express by TopOn : " + nativeAd.isNativeExpress());
        ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
        // createTemplateLayout returns null when context is null, so showAd needs context to be
        // set.
        View adRenderView = createTemplateLayout();
        // Earlier content is removed, so the ad view holds only the newly inflated template.
        adView.removeAllViews();
        adView.addView(adRenderView);
        final List<View> clickViews = new ArrayList<>();

        TextView titleView = adRenderView.findViewById(R.id.headline);
        TextView descView = adRenderView.findViewById(R.id.secondary);
        Button ctaView = adRenderView.findViewById(R.id.cta);
        TGNativeMediaView mediaView = adRenderView.findViewById(R.id.media_container);
        RatingBar starView = adRenderView.findViewById(R.id.rating_bar);
        TGNativeIconView iconView = adRenderView.findViewById(R.id.icon_container);
        TGNativeLogoView logoView = adRenderView.findViewById(R.id.logo_container);

        ATNativeMaterial adMaterial = nativeAd.getAdMaterial();

        // addTopOnView's boolean result decides whether the media view is registered as the main
        // image; the media view is added to the click views either way.
        if (mediaView.addTopOnView(adMaterial.getAdMediaView(mediaView),
                adMaterial.getMainImageUrl())) {
            nativePrepareInfo.setMainImageView(mediaView.getMediaView());
        }
        clickViews.add(mediaView.getMediaView());

        View iconAdView = adMaterial.getAdIconView();
        String iconUrl = adMaterial.getIconImageUrl();
        // The icon slot is shown when either an SDK view or an image URL exists; with neither, it
        // is hidden and left out of the click views.
        if (iconAdView != null || iconUrl != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.addTopOnView(iconAdView, iconUrl);
            nativePrepareInfo.setIconView(iconView.getIconView());
            clickViews.add(iconView.getIconView());
        } else {
            iconView.setVisibility(View.GONE);
        }
        // The logo gets all three of its sources, and its visibility is not changed here.
        logoView.addTopOnView(adMaterial.getAdLogoView(), adMaterial.getAdChoiceIconUrl()
                , adMaterial.getAdLogo());

        // A text slot with empty material keeps the layout's own text and is neither registered
        // nor clickable.
        if (!TextUtils.isEmpty(adMaterial.getTitle())) {
            titleView.setText(adMaterial.getTitle());
            nativePrepareInfo.setTitleView(titleView);
            clickViews.add(titleView);
        }

        if (!TextUtils.isEmpty(adMaterial.getDescriptionText())) {
            descView.setText(adMaterial.getDescriptionText());
            nativePrepareInfo.setDescView(descView);
            clickViews.add(descView);
        }

        if (!TextUtils.isEmpty(adMaterial.getCallToActionText())) {
            ctaView.setText(adMaterial.getCallToActionText());
            nativePrepareInfo.setCtaView(ctaView);
            clickViews.add(ctaView);
        }

        // The rating is a boxed number compared with 0: a rating of 4.5 shows the bar at 4.5
        // stars, while 0 or less hides the bar and leaves it out of the click views.
        if (adMaterial.getStarRating() > 0) {
            starView.setVisibility(View.VISIBLE);
            starView.setRating(adMaterial.getStarRating().floatValue());
            clickViews.add(starView);

        } else {
            starView.setVisibility(View.GONE);
        }

        // As with AdMob, only the full-screen template has a close control, hidden by hide_close.
        if (adConfig.templateType == 3) {
            View closeView = adRenderView.findViewById(R.id.close_view);
            // Boolean.TRUE.equals treats a missing or non-Boolean config value as false, so the
            // close control is shown unless hide_close is true.
            boolean hideCloseBtn = Boolean.TRUE.equals(AdConfigHelper.getNativeConfig("hide_close"));
            closeView.setVisibility(hideCloseBtn ? View.GONE : View.VISIBLE);
            closeView.setOnClickListener(this::onCloseClick);
        }

        // The click list goes onto the prepare info before prepare passes that info to the SDK
        // along with adView.
        nativePrepareInfo.setClickViewList(clickViews);
        nativeAd.renderAdContainer(adView, adRenderView);
        nativeAd.prepare(adView, nativePrepareInfo);
    }

    /**
     * The close control: tracked as "onCloseClick" (a copy of the tracker's data, as AdMob does),
     * then the ad is torn down.
     */
    public final void onCloseClick(View view) {
        Bundle bundle = new Bundle(tracker.bundle);
        bundle.putString("action", "onCloseClick");
        bundle.putInt("native_type", getNativeType());
        GameAnalytics.tracker(bundle);
        cancelLoading();
    }

    @Override
    public final void renderView(Activity activity) {
        // Only the first call creates and attaches the view; later calls leave the container
        // unchanged, even when given a different activity.
        if (adView == null) {
            AdLogger.debug("GAD_Native" , "Create and add third native ad view to ad container by TopOn");
            adView = new ATNativeAdView(activity);
            adView.setId(R.id.native_ad);
            // The container is emptied so the ad view is its only child.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    private View createTemplateLayout(){
        if (context == null) {
            AdLogger.error("GAD_Native" , "Create template layout failed. Context is null!");
            return null;
        }
        // Template 1 is also the fallback, because any templateType other than 2 or 3 keeps this
        // layout.
        int templateLayoutId = R.layout.game_ad_template_top_image_bottom_text;
        int templateType = adConfig.templateType;
        AdLogger.debug("GAD_Native" , "Create template layout. The templateType is : " + templateType);

        switch (templateType) {
            case 1:
                templateLayoutId = R.layout.game_ad_template_top_image_bottom_text;
                break;

            case 2:
                templateLayoutId = R.layout.game_ad_template_left_image_right_text;
                break;

            case 3:
                templateLayoutId = R.layout.game_ad_template_full_screen;
                break;

            default:
                break;
        }

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated with a throwaway FrameLayout as parent, so the root's layout params are
        // resolved without attaching it; showAd then adds it to adView.
        return inflater.inflate(templateLayoutId, new FrameLayout(context), false);
    }


    @Override
    public final void doLoad() {
        // Without a valid context the load is skipped, with no listener callback here.
        if (!checkContext()) {
            return;
        }
        AdLogger.debug("GAD_Native", "Call load native ad by TopOn, the ad unit = " + adUnitId);
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("ad_choices_placement", 0);
        // The extras map is rebuilt on each load and set before makeAdRequest so the request
        // carries it.
        nativeLoader.setLocalExtra(localExtra);
        nativeLoader.makeAdRequest();
    }

    @Override
    public final void onCleanup() {
        AdLogger.debug("GAD_Native", "On native destroy by TopOn");
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }

        if (nativeLoader != null) {
            // All three listeners are detached before the loader is dropped, so its callbacks no
            // longer reach this controller.
            nativeLoader.setAdListener(null);
            nativeLoader.setAdSourceStatusListener(null);
            nativeLoader.setAdMultipleLoadedListener(null);
            nativeLoader = null;
        }

        if (null != adView) {
            adView.removeAllViews();
            adView = null;
        }
    }

    @Override
    public final String getAdName() {
        return "TopOn";
    }
}
