/*
 * Shows a banner inside a caller-supplied TGBannerView. showInView clears any earlier banner,
 * installs the new container (and adds it to the activity content if asked), calls the subclass's
 * showAd, then starts a refresh loop posted on the container. Load status, retries and listener
 * calls come from AbstractGameAd; this class narrows them to two failure retries 10 s apart and
 * one network retry. removeBannerViews is the teardown shared by showInView, close, destroy and a
 * failed auto-add. It nulls bannerContainer, which stops refreshTask. The listener is only stored
 * by setBannerListener or load, and banner callbacks reach it through getBannerListener.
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
import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.R;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.constant.AdStatus;
import com.transsion.gamead.impl.TGBannerView;

public abstract class AbstractBannerAd extends AbstractGameAd implements BannerAd {
    /**
     * Built by createReport from the current adSource and adUnitId; onBannerFailed and
     * onBannerClosed dereference it, so setAdSource must have run first.
     */
    public BannerAdEvent bannerReport;
    /**
     * Null while no banner is shown; scheduleRefresh and refreshTask do nothing while it is null.
     */
    public TGBannerView bannerContainer;
    public int bannerStyle = 0;

    public abstract ViewGroup getBannerView();

    @Override
    public final void showInView(Activity activity, FrameLayout.LayoutParams params, final TGBannerView bannerView, boolean autoAdd, int bannerStyle) {
        AdLogger.info("GAD_Banner", "Request banner by " + getAdName() + ". The ad unit = " + adUnitId + ", banner style = " + bannerStyle);
        int width = params.width;
        int height = params.height;
        // -1 and -2 are the Android LayoutParams MATCH_PARENT and WRAP_CONTENT values. For
        // example, width -1 with height 150 logs "MATCH_PARENT" and "150".
        String widthText = width == -1 ? "MATCH_PARENT" : width == -2 ? "WRAP_CONTENT" : String.valueOf(width);
        String heightText = height == -1 ? "MATCH_PARENT" : height == -2 ? "WRAP_CONTENT" : String.valueOf(height);
        AdLogger.info("GAD_Banner", "The " + getAdName() + " banner layoutParams width = " + widthText
                + ", height = " + heightText
                + ", gravity : " + GravityNames.gravityToString(params.gravity));
        // Added before the loading check, so the container's layout is logged even when this
        // request is then dropped.
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutLogger(this, bannerView));
        // A request made while LOADING is dropped with only a -50 analytics event; no listener is
        // called.
        if (checkLoading()) {
            return;
        }
        context = activity;
        this.bannerStyle = bannerStyle;
        this.retryMode = 0;
        adStatus = AdStatus.LOADING;

        // Must run before bannerContainer is reassigned, because it ends by nulling that field and
        // would otherwise drop the new container.
        removeBannerViews(activity);
        this.bannerContainer = bannerView;
        // With this shared id, a later removeBannerViews can find the container in the content
        // view by id, even after bannerContainer has been cleared.
        bannerView.setId(R.id.banner_ad_container);
        // Clears retries still pending from an earlier banner and zeroes the counts, so this
        // request gets the full retry budget.
        retryScheduler.reset();
        registerRetry();

        if (autoAdd) {
            try {
                AdLogger.info("GAD_Banner", "Auto add to root view group.");
                // addContentView throws if bannerView already has a parent. The catch then undoes
                // the setup, reports -130 to analytics and -100 to the listener, and leaves the
                // status FAILED with no retry.
                activity.addContentView(bannerView, params);
            } catch (Exception e) {
                AdLogger.error("GAD_Banner", "Can not add in root view due to " + e.getMessage() + ".you can close and retry load again.");
                removeBannerViews(activity);
                AdAnalytics.trackLoadFail(-130, "banner");
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-100, "Can not add in root view, you can close and retry load again.");
                }
                adStatus = AdStatus.FAILED;
                return;
            }
        }
        showAd(activity);
        // Starts the refresh loop only after showAd, so the first refresh comes one full interval
        // after the show.
        scheduleRefresh();
    }

    /**
     * Reloads the shown banner every AdConfigHelper.getBannerRefreshTime() ms (0 turns it off)
     * until removeBannerViews clears the container or cancelLoading leaves the banner IDLE.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (bannerContainer == null || adStatus == AdStatus.IDLE) {
                return;
            }
            // When the banner is still loading or has failed, no reload is started, but the next
            // check is still scheduled.
            if (isReady()) {
                autoLoadNext();
            }
            scheduleRefresh();
        }
    };

    /**
     * Removing before posting keeps at most one pending refresh per container. For example, a
     * value of 30000 reloads 30 s after the show and every 30 s after that; 0 or less posts
     * nothing.
     */
    public final void scheduleRefresh() {
        int refreshTime = AdConfigHelper.getBannerRefreshTime();
        if (refreshTime > 0 && bannerContainer != null) {
            bannerContainer.removeCallbacks(refreshTask);
            bannerContainer.postDelayed(refreshTask, refreshTime);
        }
    }

    @Override
    public final String getAdUnitId(AdSource adSource) {
        String errorMessage = AdSdkInitializer.lastErrorMessage;
        return (String) AdSourceMapLookup.get(adSource, GameAdDefaults.config.bannerUnitIds);
    }

    /**
     * Logs a result-0 load event with the code, then lets onLoadFailed choose between retrying and
     * telling the listener.
     */
    public final void onBannerFailed(int errCode, String errMsg) {
        AdLogger.error("GAD_Banner", "On " + getAdName() + " banner fail to load , the code = " + errCode + ",the message = " + errMsg);
        GameAnalytics.tracker(bannerReport.loadEvent().setResult(0).setCode(errCode).setMessage(errMsg).bundle);
        onLoadFailed(errCode, errMsg);
    }

    /**
     * The refresh callback is removed first so that no reload fires during teardown. onCleanup
     * runs only while the subclass still returns a banner view. A null activity skips the
     * content-view removal but still clears bannerContainer.
     */
    public final void removeBannerViews(Activity activity) {
        if (this.bannerContainer != null) {
            this.bannerContainer.removeCallbacks(refreshTask);
        }
        ViewGroup adView = getBannerView();
        if (adView != null) {
            AdLogger.info("GAD_Banner", "Remove banner view.");
            onCleanup();
            if (this.bannerContainer != null) {
                this.bannerContainer.removeView(adView);
            }
        }
        if (activity != null) {
            ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (content != null) {
                // Finds any view carrying the container id, which may be a container left by an
                // earlier showInView.
                View existedBanner = content.findViewById(R.id.banner_ad_container);
                if (existedBanner != null) {
                    content.removeView(existedBanner);
                }

                TGBannerView containerView = this.bannerContainer;
                if (containerView != null) {
                    content.removeView(containerView);
                }
            }
        }
        // Once this is null, any refreshTask run still queued returns without reloading.
        this.bannerContainer = null;
    }

    @Override
    public final AdEventTracker getReport() {
        return bannerReport;
    }

    @Override
    public final boolean isReady() {
        return adStatus == AdStatus.READY;
    }

    @Override
    public final void createReport() {
        bannerReport = new BannerAdEvent(adSource, adUnitId);
    }

    /**
     * Returns null when the stored listener is a plain GameAdLoadListener set through load.
     */
    public final GameAdBannerListener getBannerListener() {
        if (loadListener instanceof GameAdBannerListener) {
            return (GameAdBannerListener) loadListener;
        }
        return null;
    }

    /**
     * The close event is tracked even when no banner listener is set.
     */
    public final void onBannerClosed() {
        AdLogger.info("GAD_Banner", "On banner closed " + getAdName());
        GameAnalytics.tracker(bannerReport.closeEvent().bundle);
        if (getBannerListener() != null) {
            getBannerListener().onAdClosed();
        }
    }

    /**
     * cancelLoading first sets the status to IDLE and drops the context and listeners; the views
     * are removed afterwards.
     */
    @Override
    public final void destroy(Activity activity) {
        AdLogger.info("GAD_Banner", "User request destroy banner.");
        cancelLoading();
        removeBannerViews(activity);
    }

    /**
     * Performs exactly the same steps as destroy.
     */
    @Override
    public final void close(Activity activity) {
        AdLogger.info("GAD_Banner", "User request close banner.");
        cancelLoading();
        removeBannerViews(activity);
    }

    @Override
    public final void setBannerListener(GameAdBannerListener bannerAdListener) {
        loadListener = bannerAdListener;
    }

    /**
     * A banner loads only into a TGBannerView (showInView); this just keeps the listener for it.
     */
    @Override
    public final void load(Context context, GameAdLoadListener gameAdLoadListener) {
        loadListener = gameAdLoadListener;
    }

    /**
     * Unlike the base class, this never reports the banner as loaded; isReady is the readiness
     * test for banners.
     */
    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final String getAdType() {
        return "banner";
    }

    @Override
    public final String getLogTag() {
        return "GAD_Banner";
    }

    /**
     * These three values are read only the first time registerRetry configures the scheduler. With
     * them, a failing banner gets the first load plus two retries 10 s apart, and the third
     * failure reaches the listener.
     */
    @Override
    public final int getMaxNetworkRetryCount() {
        return 1;
    }

    @Override
    public final int getMaxRetryCount() {
        return 2;
    }

    @Override
    public final long getRetryDelay() {
        return 10000;
    }
}
