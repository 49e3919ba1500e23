/*
 * Runnable that, when run, logs a close request and calls onDestroy on the native ad taken from
 * AdManager.INSTANCE, on whichever thread runs it.
 */
package com.transsion.gamead;

import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdManager;

/**
 * Used to close native ad.
 */
/*package*/ class CloseNativeAdRunnable implements Runnable {

    final AdController controller;

    CloseNativeAdRunnable(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AdLogger.debug("GAD_Native", "User want to closed native ad.");
        AdManager.INSTANCE.getNative().onDestroy();
    }
}
