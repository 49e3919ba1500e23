/*
 * Shared base for native ads, which are drawn into a FrameLayout added over the activity's content
 * view. Show rejects an ad that is already shown or has an invalid template. It stores the config,
 * detaches and reuses or creates the container, and lets the subclass render into it. It then
 * sizes the container full screen or at the configured box, attaches it, tracks the call-show
 * event with the native type, and calls showAd. Load first tears down an ad marked as shown, so
 * the same instance can be loaded and shown again.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdSdkInitializer;
import com.transsion.gamead.AdSourceMapLookup;
import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.R;
import com.transsion.gamead.bean.NativeAdConfig;
import com.transsion.gamead.constant.AdSource;

public abstract class NativeAdBase extends AbstractGameAd implements NativeAdApi {
    /**
     * Kept across shows and reused; removeContainer only detaches it from its parent.
     */
    public FrameLayout adContainer;
    /**
     * Set by show; getNativeType reads it, so it must be set before that call.
     */
    public NativeAdConfig adConfig;
    public NativeAdTargetEvent tracker;
    /**
     * While true, isLoaded reports false, show refuses with -90, and load tears the ad down before
     * loading again.
     */
    public boolean shown = false;

    @Override
    public final String getLogTag() {
        return "GAD_Native";
    }

    @Override
    public final String getAdType() {
        return "native";
    }

    /**
     * Besides creating the tracker, this publishes the source in ThreadLocalHolder.threadLocal on
     * the calling thread.
     */
    @Override
    public final void createReport() {
        this.tracker = new NativeAdTargetEvent(this.adSource, this.adUnitId);
        ThreadLocalHolder.threadLocal.set(this.adSource);
    }

    @Override
    public final void load(Context context, GameAdLoadListener gameAdLoadListener) {
        // The in-progress check comes first, so a load during loading leaves a shown ad in place.
        if (checkLoading()) {
            return;
        }
        if (this.shown) {
            // Cleans up, clears the flag and detaches the container before the loaded check, so
            // that check sees the ad after teardown.
            onCleanup();
            this.shown = false;
            removeContainer();
        }
        if (checkAlreadyLoaded()) {
            return;
        }
        startLoad(context, gameAdLoadListener, 0);
    }

    @Override
    public final String getAdUnitId(AdSource adSource) {
        String lastErrorMessage = AdSdkInitializer.lastErrorMessage;
        return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.nativeUnitIds);
    }

    @Override
    public final AdEventTracker getReport() {
        return this.tracker;
    }

    @Override
    public final void onExtraCleanup() {
        // Extra cleanup step that clears the shown flag and detaches the container.
        this.shown = false;
        removeContainer();
    }

    /**
     * Maps the template type to the reported native type: 1, 2, or 3 for any other value.
     */
    public final int getNativeType() {
        // For example, a templateType of 2 gives 2, and 7 gives 3.
        int templateType = this.adConfig.templateType;
        int nativeType = 1;
        if (templateType != 1) {
            nativeType = 2;
            if (templateType != 2) {
                nativeType = 3;
            }
        }
        return nativeType;
    }

    @Override
    public final boolean isLoaded() {
        // A ready ad that has already been shown does not count as loaded.
        return isReady() && !this.shown;
    }

    @Override
    public final void show(Activity activity, NativeAdConfig nativeAdConfig, GameAdShowListener gameAdShowListener) {
        this.showListener = gameAdShowListener;
        if (this.shown) {
            AdLogger.warn("GAD_Native", "The native ad has already shown. Please reload.");
            GameAdShowListener listener = this.showListener;
            if (listener != null) {
                listener.onShowFailed(-90, "The native ad is not ready. You should call load first or wait to loaded.");
                return;
            }
            return;
        }
        if (checkCanShow(activity)) return;

        // Only templates 1 to 3 are accepted; nativeAdConfig must be non-null here.
        if (nativeAdConfig.templateType < 1 || nativeAdConfig.templateType > 3) {
            AdLogger.warn("GAD_Native", "The template type is incorrect. Please switch to the correct template.");
            GameAdShowListener listener = this.showListener;
            if (listener != null) {
                listener.onShowFailed(-170, "The template type is incorrect. Please switch to the correct template.");
                return;
            }
            return;
        }

        // Context and config are stored before renderView, which is given only the activity.
        this.context = activity;
        this.adConfig = nativeAdConfig;
        // Detaches a reused container from any old parent, since Android's addView refuses a child
        // that already has a parent.
        removeContainer();
        if (this.adContainer == null) {
            AdLogger.info("GAD_Native", "Create native ad container ");
            this.adContainer = new FrameLayout(activity);
            this.adContainer.setId(R.id.native_ad_container);
        }
        renderView(activity);
        // Template 3 fills the content view.
        if (this.adConfig.templateType == 3) {
            AdLogger.info("GAD_Native", "Add full screen native ad container into activity.");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            this.adContainer.setLayoutParams(layoutParams);
        } else {
            AdLogger.info("GAD_Native", "Add native ad container into activity; x:" + nativeAdConfig.x + ",y:" + nativeAdConfig.y + ",width:" + nativeAdConfig.width + ",height:" + nativeAdConfig.height);
            // Width and height are in pixels, and x and y become left and top margins. For
            // example, x=0, y=100, width=300, height=250 gives a 300 by 250 box 100 px below the
            // top.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(nativeAdConfig.width, nativeAdConfig.height);
            layoutParams.leftMargin = nativeAdConfig.x;
            layoutParams.topMargin = nativeAdConfig.y;
            this.adContainer.setLayoutParams(layoutParams);
        }
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(this.adContainer);
        AdLogger.info("GAD_Native", "Call show native by ".concat(getAdName()));
        // The call-show event carries the native type and is sent before showAd.
        EventBundleBuilder callShowEvent = this.tracker.callShowEvent();
        int nativeType = getNativeType();
        callShowEvent.bundle.putInt("native_type", nativeType);
        GameAnalytics.tracker(callShowEvent.bundle);
        showAd(activity);
    }

    /**
     * No-op when no container exists or it is not attached to a parent.
     */
    public final void removeContainer() {
        View container = this.adContainer;
        if (container == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) container.getParent();
        if (viewGroup != null) {
            AdLogger.info("GAD_Native", "Remove native ad container from parent by ".concat(getAdName()));
            viewGroup.removeView(this.adContainer);
        }
    }

    /**
     * Subclasses fill adContainer from adConfig for the given activity.
     */
    public abstract void renderView(Activity activity);

}
