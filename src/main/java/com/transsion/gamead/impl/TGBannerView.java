/*
 * Hosts one banner ad: each load overload ends in showBanner, which logs a request event and then
 * rejects the call when the ad switch is off, the activity is null or finishing, the call is off
 * the main thread, or a banner is still loading. Otherwise it reuses the AdManager banner cache's
 * ad when its source matches a newly generated one, or builds a new implementation for that
 * source, and asks it to show inside this view. The fields here feed that call. close and destroy
 * tear the banner down and detach this view from the activity's content frame.
 */
package com.transsion.gamead.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.impl.admob.AdMobBanner;
import com.transsion.gamead.impl.topon.TopOnBanner;
import com.transsion.gamead.proguard.AbstractBannerAd;
import com.transsion.gamead.proguard.AbstractGameAd;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdManager;
import com.transsion.gamead.proguard.AdSlot;
import com.transsion.gamead.proguard.BannerAd;
import com.transsion.gamead.proguard.HsBannerImpl;
import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.AdSdkInitializer;

public class TGBannerView extends FrameLayout {

    /**
     * Layout passed to showInView, defaulting to full width, content height and bottom gravity.
     * The three-argument load replaces it with the caller's object by reference, and
     * setAdapterSize later writes its width field in place.
     */
    private FrameLayout.LayoutParams configLayoutParams;
    private GameAdBannerListener listener;
    /**
     * Only the single-argument constructor sets this to true. load(activity) on a view inflated
     * from XML therefore passes false to showBanner.
     */
    private boolean autoShow = false;
    /**
     * A one-shot style: showBanner resets it to 0 on every return path, whether it showed or
     * rejected.
     */
    private int bannerStyle = 0;

    public TGBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        configLayoutParams.gravity = Gravity.BOTTOM;
    }

    public TGBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        configLayoutParams.gravity = Gravity.BOTTOM;
    }

    public TGBannerView(final Context context) {
        super(context);
        AdLogger.info("GAD_Banner", "Create TGBanner view.");
        autoShow = true;
        configLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        configLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * 获取配置的默认长宽信息
     */
    public FrameLayout.LayoutParams getConfigLayoutParamsInfo() {
        return configLayoutParams;
    }

    /**
     * load & show banner ad.
     *
     * @param activity indicate current activity
     */
    public void load(final Activity activity) {
        showBanner(activity, autoShow);
    }

    /**
     * 展示banner广告
     *
     * @param isShow   是否显示 true 显示，false 关闭
     */
    public void load(final Activity activity, boolean isShow) {
        showBanner(activity, isShow);
    }

    /**
     * 展示banner广告
     *
     * @param isShow   是否显示 true 显示，false 关闭
     */
    public void load(final Activity activity, boolean isShow, final FrameLayout.LayoutParams params) {
        configLayoutParams = params;
        load(activity, isShow);
    }

    public void setBannerStyle(int style) {
        this.bannerStyle = style;
    }

    /**
     * Each rejection reports its code to the listener and to analytics: -40 for the ad switch, -30
     * for the activity, -20 for the thread; -50 while a banner loads goes to analytics only. Each
     * also resets bannerStyle to 0, so a style from setBannerStyle applies to at most one attempt.
     */
    private void showBanner(Activity activity, boolean isShow) {
        AdLogger.debug("GAD_Banner", "User request to show banner.");
        // banner 展示前埋点
        Bundle bundle = new Bundle();
        // The event is sent before any check runs, so rejected requests are counted as well.
        bundle.putAll(AdAnalytics.buildBaseBundle());
        bundle.putString("target", "banner");
        bundle.putString("action", "userShow");
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().getValue());
        GameAnalytics.tracker(bundle);
        String errorMsg = AdSdkInitializer.lastErrorMessage;
        // When ignoreAdSwitch is set in the defaults config, the remote switch is skipped
        // entirely.
        if (!GameAdDefaults.config.ignoreAdSwitch && !AdConfigHelper.getAdSwitch()) {
            String msg = "Ad switch was closed.";
            AdLogger.error("GAD_Banner", msg);
            if (listener != null) {
                listener.onAdFailedToLoad(-40, msg);
            }
            AdAnalytics.trackLoadFail(-40, "banner");
            bannerStyle = 0;
            return;
        }
        // 检查activity是否为null或者状态异常
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            String msg = "Activity must be not null.";
            AdLogger.error("GAD_Banner", msg);
            if (listener != null) {
                listener.onAdFailedToLoad(-30, "Param must be not null.");
            }
            AdAnalytics.trackLoadFail(-30, "banner");
            bannerStyle = 0;
            return;
        }
        // 检查当前调用是否为主线程
        if (Looper.getMainLooper() != Looper.myLooper()) {
            String msg = "You must call it in main thread.";
            AdLogger.error("GAD_Banner", msg);
            if (listener != null) {
                listener.onAdFailedToLoad(-20, "Must be called on the main UI thread!");
            }
            AdAnalytics.trackLoadFail(-20, "banner");
            bannerStyle = 0;
            return;
        }
        AdManager adManager = AdManager.INSTANCE;
        // 上一个 banner 仍在加载中
        if (adManager.getBanner().isLoading()) {
            AdLogger.warn("GAD_Info", "The banner ad is loading. Please wait for result.");
            AdAnalytics.trackLoadFail(-50, "banner");
            bannerStyle = 0;
            return;
        }
        // The width is clamped before the ad is picked, so whichever implementation is chosen
        // receives params that fit the screen.
        setAdapterSize(activity);
        AdSource adSource = AdConfigHelper.generateAdSource();
        AdLogger.debug("GAD_Banner", "Get banner ad with adSource : " + adSource);
        BannerAd banner = null;
        // When the cached ad already comes from the chosen source, its instance is reused. It is
        // read under the slot's lock and cast to BannerAd without building a new one.
        if (adManager.bannerCache.isSameSource(adSource)) {
            AdLogger.debug("GAD_Interstitial", "Reuse existing banner adInstance.");
            AdSlot slot = adManager.bannerCache;
            AbstractGameAd current;
            synchronized (slot) {
                current = slot.currentAd;
            }
            banner = (BannerAd) current;
        } else {
            AbstractBannerAd impl = null;
            // A source other than these three leaves impl null. The cache is then not replaced,
            // and getCurrentAd returns whatever it held before.
            switch (adSource) {
                case HS:
                    AdLogger.debug("GAD_Banner", "Create banner ad impl by hs.");
                    impl = new HsBannerImpl();
                    break;
                case TOPON:
                    AdLogger.debug("GAD_Banner", "Create banner ad impl by top on.");
                    impl = new TopOnBanner();
                    break;
                case ADMOB:
                    AdLogger.debug("GAD_Banner", "Create banner ad impl by admob.");
                    impl = new AdMobBanner();
                    break;
                default:
                    break;
            }
            if (impl != null) {
                adManager.bannerCache.setCurrentAd(impl, adSource);
            }
            banner = (BannerAd) adManager.bannerCache.getCurrentAd();
        }
        // A null listener is not pushed, so the banner keeps any listener it already has.
        if (listener != null) {
            banner.setBannerListener(listener);
        }
        // This view is passed as the container, so the ad renders inside it using
        // configLayoutParams.
        banner.showInView(activity, configLayoutParams, this, isShow, bannerStyle);
        bannerStyle = 0;
    }

    /**
     * 选定adapter的默认长度以屏幕长度为基准
     */
    private void setAdapterSize(final Activity activity) {
        // Screen width in pixels from the activity's default display. For example, on a 1080 px
        // screen MATCH_PARENT (-1) becomes 1080, 1200 becomes 1080, 720 stays 720, and
        // WRAP_CONTENT (-2) stays -2 because it is neither MATCH_PARENT nor larger.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int defaultWidth = metrics.widthPixels;
        if (configLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                || configLayoutParams.width > defaultWidth) {
            configLayoutParams.width = defaultWidth;
        }
    }

    /**
     * Stores the listener for later showBanner calls and also sets it right away on the banner
     * AdManager currently holds.
     */
    public void setListener(GameAdBannerListener listener) {
        this.listener = listener;
        AdManager.INSTANCE.getBanner().setBannerListener(listener);
    }

    /**
     * destroy banner.
     */
    public void destroy(Activity activity) {
        // Only the activity is checked here, with no ad-switch, finishing or thread check as in
        // close. If this view is not a child of the content frame, removeView leaves the frame
        // unchanged.
        if (activity != null) {
            AdManager.INSTANCE.getBanner().destroy(activity);
            ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).removeView(this);
        } else {
            AdLogger.error("GAD_Banner", "Activity must not be null while close banner.");
        }
    }

    /**
     * close banner
     *
     * @param activity current
     */
    public void close(Activity activity) {
        String errorMsg = AdSdkInitializer.lastErrorMessage;
        // The same three guards as showBanner, but a failure is only logged: no listener callback
        // and no analytics event.
        if (!GameAdDefaults.config.ignoreAdSwitch && !AdConfigHelper.getAdSwitch()) {
            AdLogger.error("GAD_Banner", "Ad switch was closed.");
            return;
        }
        // 检查activity是否为null或者状态异常
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            AdLogger.error("GAD_Banner", "Activity must not be null while close banner.");
            return;
        }
        // 检查当前调用是否为主线程
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AdLogger.error("GAD_Banner", "You must call it in main thread .");
            return;
        }
        // The banner is closed first, and then this container is taken out of the content frame.
        AdManager.INSTANCE.getBanner().close(activity);
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).removeView(this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming VISIBLE also asks for a new layout pass so children are measured again.
        // INVISIBLE and GONE only change visibility.
        if (visibility == VISIBLE) {
            requestLayout();
        }
    }
}
