/*
 * Holds a shared main-thread Handler; class initialization also starts a background HandlerThread.
 */
package com.transsion.gamead.proguard;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class ThreadHandlers {
    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        // The thread gets priority 10 on devices with two or fewer processors and priority 0
        // otherwise.
        HandlerThread handlerThread = new HandlerThread("SingletonHandlerThread", Runtime.getRuntime().availableProcessors() <= 2 ? 10 : 0);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
    }
}
