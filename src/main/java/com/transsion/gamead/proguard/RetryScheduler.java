/*
 * Posts delayed load retries on the main-thread handler. Failure retries are capped by
 * maxRetryCount at retryDelay, and network retries by maxNetworkRetryCount at networkRetryDelay.
 * AbstractGameAd picks the path through state and sets every configuration field once in
 * registerRetry.
 */
package com.transsion.gamead.proguard;

import android.os.Handler;
import android.os.Looper;

public final class RetryScheduler {
    /**
     * Bound to the main looper, so retryRunnable always runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Runnable retryRunnable;
    public String logTag;

    public static final int STATE_IDLE = 1;        // 闲置等待加载
    public static final int STATE_FAILED_LOAD = 2;  // 加载失败
    public String adType;
    public int maxRetryCount;
    public int maxNetworkRetryCount;
    public long networkRetryDelay;
    /**
     * Set by the first registerRetry; later calls leave the configuration as it is.
     */
    public boolean scheduled = false;
    public int state = STATE_IDLE;
    public static final int STATE_NETWORK_MON = 3; // 网络连接后重试
    public long retryDelay;
    public int retryCount = 0;
    public int networkRetryCount = 0;
    public boolean notifyOnFailure = false;

    public LoadFailureCallback failureCallback;

    public final void retryOnNetwork(int failureCode, String msg) {
        if (networkRetryCount >= maxNetworkRetryCount) {
            AdLogger.info(logTag, "Up to max retry time while network is connect.");
            // When the network budget runs out, the listener is told only if notifyOnFailure was
            // set. Counts and state are not reset here.
            if (notifyOnFailure) {
                failureCallback.onFailed(failureCode, msg);
            }
            return;
        }
        networkRetryCount++;
        AdLogger.info(logTag, "Will retry to load " + adType + " due to network is connect. Current retry time is " + networkRetryCount);
        handler.postDelayed(retryRunnable, networkRetryDelay);
    }

    public final void retryOnFailure(int failureCode, String msg) {
        // For example, with maxRetryCount 2, failures one and two post retries and the third calls
        // failureCallback. reset then returns the state to IDLE for the next cycle.
        if (retryCount >= maxRetryCount) {
            failureCallback.onFailed(failureCode, msg);
            reset();
            return;
        }
        retryCount++;
        AdLogger.info(logTag, "Will retry to load " + adType + " in next time = " + retryDelay + ". Current retry time = " + retryCount);
        handler.postDelayed(retryRunnable, retryDelay);
    }

    public final void reset() {
        // A null token removes every queued retry on this handler.
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        retryCount = 0;
        networkRetryCount = 0;
        notifyOnFailure = false;
    }
}
