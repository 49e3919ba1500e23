/*
 * Runs the load life cycle shared by every ad type. startLoad, autoLoadNext and retryLoad set the
 * status to LOADING and call the subclass's doLoad; onLoadSuccess moves it to READY and
 * onLoadFailed to FAILED. cancelLoading returns it to IDLE and drops the context and listeners.
 * Failures go through this instance's RetryScheduler, configured once by registerRetry, which
 * posts retryLoad back. retryTask sits in the shared network monitor so failFromCallback can
 * switch to retries driven by network changes. setAdSource resolves adUnitId and creates the
 * report that the tracking calls dereference.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamead.constant.AdStatus;

public abstract class AbstractGameAd implements AdProvider {
    /**
     * Set by startLoad and nulled by cancelLoading; onLoadSuccess and checkContext treat null as
     * "this ad was cancelled or destroyed".
     */
    public Context context;
    public GameAdLoadListener loadListener;
    public GameAdShowListener showListener;

    public AdStatus adStatus = AdStatus.IDLE;
    public AdSource adSource = AdSource.UNKNOWN;

    /**
     * One scheduler per ad; its handler holds the pending retryLoad posts.
     */
    public final RetryScheduler retryScheduler = new RetryScheduler();
    public String adUnitId;
    /**
     * Set to the caller's value by startLoad, to 1 by autoLoadNext and to 2 by retryLoad.
     */
    public int retryMode = 0;

    public abstract boolean isReady();

    public abstract String getLogTag();

    public abstract String getAdType();

    public abstract String getAdName();

    public abstract void doLoad();

    public abstract void onCleanup();

    public abstract void createReport();

    public void onExtraCleanup() {
    }

    public abstract AdEventTracker getReport();

    public abstract void showAd(Activity activity);

    public abstract String getAdUnitId(AdSource adSource);

    /**
     * The retry defaults below can be overridden by subclasses, but registerRetry reads them only
     * while the scheduler is still unconfigured.
     */
    public int getMaxNetworkRetryCount() {
        return 2;
    }

    public int getMaxRetryCount() {
        return 3;
    }

    public long getRetryDelay() {
        return 15000;
    }

    @Override
    public final void setAdSource(AdSource adSource) {
        this.adSource = adSource;
        // adUnitId is resolved before createReport because subclasses build the report from both
        // adSource and adUnitId.
        this.adUnitId = getAdUnitId(adSource);
        createReport();
        AdLogger.info("GAD_Info", "Update " + getAdType() + " adSource to " + adSource + ". Current adUnitId is : " + adUnitId);
    }

    @Override
    public boolean isLoaded() {
        return isReady();
    }

    /**
     * Returns true when the show must be aborted: -30 for a null or finishing activity, -90 when
     * the ad is not READY. Each case goes to analytics and to the show listener.
     */
    public final boolean checkCanShow(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            AdLogger.error(getLogTag(), "Activity is null or activity is finish.");
            AdAnalytics.trackShowFail(-30, getAdType());
            GameAdShowListener showListener = this.showListener;
            if (showListener != null) {
                showListener.onShowFailed(-30, "Param must be not null.");
            }
            return true;
        }

        if (!isReady()) {
            AdLogger.error(getLogTag(), "The " + getAdType() + " ad is not ready. Please call load first.");
            AdAnalytics.trackShowFail(-90, getAdType());
            GameAdShowListener showListener = this.showListener;
            if (showListener != null) {
                showListener.onShowFailed(-90, "The " + getAdType() + " ad is not ready. You should call load first or wait to loaded.");
            }
            return true;
        }
        return false;
    }

    /**
     * Keeps the current listeners and retry counts; it only marks the status LOADING with mode 1
     * and starts a new load.
     */
    public final void autoLoadNext() {
        AdLogger.info(getLogTag(), "Auto load next " + getAdType() + " ad by " + getAdName());
        retryMode = 1;
        adStatus = AdStatus.LOADING;
        doLoad();
    }

    /**
     * Returns true, with only a -50 analytics event, when a load is already running.
     */
    public final boolean checkLoading() {
        if (isLoading()) {
            AdLogger.warn(getLogTag(), "The " + getAdType() + " ad is loading. Please wait for result.");
            AdAnalytics.trackLoadFail(-50, getAdType());
            return true;
        }
        return false;
    }

    /**
     * A READY ad is reported as loaded at once (result 2) and no new load starts.
     */
    public final boolean checkAlreadyLoaded() {
        if (isReady()) {
            GameAnalytics.tracker(getReport().loadEvent().setResult(2).bundle);
            if (loadListener != null) {
                AdLogger.info(getLogTag(), "The " + getAdType() + " ad had loaded.");
                loadListener.onAdLoaded();
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike the other checks, this returns true to continue. With no context it reports -30,
     * marks the ad FAILED, then cancels, which resets the status to IDLE.
     */
    public final boolean checkContext() {
        if (context == null) {
            AdAnalytics.trackLoadFail(-30, getAdType());
            GameAdLoadListener loadListener = this.loadListener;
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-30, "Can not get context. Maybe ad is destroy by " + getAdName());
            }
            AdLogger.info(getLogTag(), "Can not get context. Maybe " + getAdType() + "ad is destroy.");
            adStatus = AdStatus.FAILED;
            cancelLoading();
            return false;
        }
        return true;
    }

    public final void onLoadSuccess() {
        AdLogger.info(getLogTag(), "On load " + getAdType() + " successful by " + getAdName());
        // cancelLoading nulls the context, so a success that arrives after a cancel is dropped
        // here instead of marking the ad READY.
        if (context == null) {
            AdLogger.error(getLogTag(), "The " + getAdType() + " ad was loaded. But context is null. Maybe ad had been destroy.");
            cancelLoading();
            return;
        }
        adStatus = AdStatus.READY;
        // Removes any queued retry and zeroes the counts so the next failure starts a fresh retry
        // cycle.
        retryScheduler.reset();
        GameAdLoadListener loadListener = this.loadListener;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    @Override
    public void onDestroy() {
        cancelLoading();
    }

    public final void cancelLoading() {
        // The result-4 event is tracked before the status is reset, because isLoading reads the
        // status.
        if (isLoading()) {
            AdLogger.info(getLogTag(), "Cancel loading " + getAdType() + " by " + getAdName());
            GameAnalytics.tracker(getReport().loadEvent().setResult(4).bundle);
        }
        adStatus = AdStatus.IDLE;
        context = null;
        loadListener = null;
        showListener = null;
        // After this the network monitor no longer triggers this ad, and reset removes every retry
        // already posted.
        NetworkMonitorHolder.sNetworkMonitor.listeners.remove(retryTask);
        retryScheduler.reset();
        onCleanup();
        onExtraCleanup();
    }

    /**
     * Runs when the scheduler fires. If a load succeeded in the meantime, it only clears the
     * scheduler.
     */
    public final void retryLoad() {
        if (!isReady()) {
            AdLogger.info(getLogTag(), "Call to retry load " + getAdType());
            retryMode = 2;
            adStatus = AdStatus.LOADING;
            doLoad();
        } else {
            AdLogger.info(getLogTag(), "The " + getAdType() + " is ready. No need to retry.");
            retryScheduler.reset();
        }
    }

    public final void registerRetry() {
        RetryScheduler scheduler = this.retryScheduler;
        String logTag = getLogTag();
        String adType = getAdType();
        Runnable retryRunnable = this::retryLoad;
        LoadFailureCallback failureCallback = this::onRetryExhausted;
        long retryDelay = getRetryDelay();
        int maxRetryCount = getMaxRetryCount();
        int maxNetworkRetryCount = getMaxNetworkRetryCount();
        // The scheduler is configured only once per ad instance
        if (!scheduler.scheduled) {
            scheduler.scheduled = true;
            scheduler.logTag = logTag;
            scheduler.adType = adType;
            scheduler.retryRunnable = retryRunnable;
            scheduler.failureCallback = failureCallback;
            scheduler.retryDelay = retryDelay;
            scheduler.maxRetryCount = maxRetryCount;
            // The delay for network-triggered retries is fixed at 10000 ms for every ad type.
            scheduler.networkRetryDelay = 10000L;
            scheduler.maxNetworkRetryCount = maxNetworkRetryCount;
        }
        NetworkMonitor monitor = NetworkMonitorHolder.sNetworkMonitor;
        // registerRetry runs on every load, and the contains check keeps retryTask from being
        // added to the monitor twice.
        if (!monitor.listeners.contains(retryTask)) {
            monitor.listeners.add(retryTask);
        }
    }

    /**
     * Installed as the scheduler's failureCallback; it gives the listener the code and message of
     * the failure that used up the retries.
     */
    public final void onRetryExhausted(int failCode, String errs) {
        AdLogger.error(getLogTag(), "Retry much times! Stop to retry load by " + getAdName());
        GameAdLoadListener loadListener = this.loadListener;
        if (loadListener != null) {
            loadListener.onAdFailedToLoad(failCode, errs);
        }
    }

    public void setLoadListener(GameAdLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Created per instance and registered with the shared network monitor by registerRetry.
     */
    public final NetworkStateTracker retryTask = new NetworkStateTracker(this);

    @Override
    public final boolean isLoading() {
        return adStatus == AdStatus.LOADING;
    }

    public final void startLoad(Context context, final GameAdLoadListener gameAdLoadListener, int retryMode) {
        this.context = context;
        setLoadListener(gameAdLoadListener);
        registerRetry();
        // Runs after registerRetry so a new load starts with no pending retries and zero counts.
        retryScheduler.reset();
        this.retryMode = retryMode;
        adStatus = AdStatus.LOADING;
        doLoad();
    }

    /**
     * The status is set to FAILED first. With auto retry on and the defaults (3 retries, 15000
     * ms), failures 1 to 3 each post retryLoad 15 s later. The 4th failure calls onRetryExhausted
     * and resets the scheduler. With auto retry off, the error goes straight to the listener.
     */
    public final void onLoadFailed(int errCode, String errMsg) {
        adStatus = AdStatus.FAILED;
        if (!RetryConfig.INSTANCE.autoRetry) {
            GameAdLoadListener loadListener = this.loadListener;
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(errCode, errMsg);
            }
        } else {
            switch (retryScheduler.state) {
                case RetryScheduler.STATE_IDLE:
                    retryScheduler.state = RetryScheduler.STATE_FAILED_LOAD;
                    retryScheduler.retryOnFailure(errCode, errMsg);
                    break;
                case RetryScheduler.STATE_FAILED_LOAD:
                    retryScheduler.retryOnFailure(errCode, errMsg);
                    break;
                // Once network mode is active, later failures spend the network retry budget
                // instead of the failure budget.
                case RetryScheduler.STATE_NETWORK_MON:
                    retryScheduler.retryOnNetwork(errCode, errMsg);
                    break;
            }
        }
    }

    public static void failFromCallback(AbstractGameAd ad) {
        // Switch to network-triggered retries unless the ad is already ready
        if (ad.adStatus != AdStatus.READY && RetryConfig.INSTANCE.autoRetry) {
            RetryScheduler rs = ad.retryScheduler;
            boolean wasRetryingFailure = rs.state == RetryScheduler.STATE_FAILED_LOAD;
            rs.reset();
            // The flag is true only when the ad was already retrying failures, so using up the
            // network retries then reports the error; otherwise they end silently.
            rs.notifyOnFailure = wasRetryingFailure;
            rs.state = RetryScheduler.STATE_NETWORK_MON;
            rs.retryOnNetwork(-1, "");
        }
    }
}
