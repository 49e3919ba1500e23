package com.transsion.gamead.proguard;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: executor runs background work (config requests, offline ad files), while
 * execute and runOnMainThread hand work to the main thread.
 */
public abstract class AdThreadPool {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Background pool. Its threads are daemons, so they never keep the process alive.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "GAD-Background");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Queues the task on the main thread and returns at once, also when called from the main
     * thread.
     */
    public static void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Posts a result or callback to the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
