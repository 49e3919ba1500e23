package com.transsion.gamecore.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One background worker thread: tasks run one after another in the order they were handed in.
 */
public final class SingleThreadPoolUtil {

    /**
     * A daemon thread, so a waiting worker never keeps the process alive.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gamecore-single");
        thread.setDaemon(true);
        return thread;
    });

    private SingleThreadPoolUtil() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
