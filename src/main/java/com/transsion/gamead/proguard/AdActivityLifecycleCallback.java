/*
 * Tracks the most recently resumed activity in AdActivityHolder.sRef as a weak reference and,
 * while the device is offline, shows a no-network dialog on it. Activities whose class name starts
 * with "com.google" clear the reference instead of becoming current. So does the Hisavana splash
 * activity while gadSplashEnable is set. The created, stopped and destroyed callbacks do nothing.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.cloud.hisavana.sdk.common.activity.HisavanaSplashActivity;
import com.transsion.gamead.view.NoNetworkDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class AdActivityLifecycleCallback implements AdLifecycleListener {

    @Override
    public final void onActivityResumed(Activity activity) {
        // The reference is cleared rather than left on the previous activity, so while such an
        // activity is resumed sRef points at no activity at all.
        if (activity.getClass().getName().startsWith("com.google")) {
            AdActivityHolder.sRef = null;
            return;
        }
        boolean isSplashEnabled = AdActivityHolder.gadSplashEnable;
        if (isSplashEnabled && activity instanceof HisavanaSplashActivity) {
            AdActivityHolder.sRef = null;
            return;
        }
        // A weak reference, so the static holder does not by itself keep the activity from being
        // collected.
        AdActivityHolder.sRef = new WeakReference<>(activity);
        Reference ref = AdActivityHolder.sRef;
        if (ref != null) {
            Activity current = (Activity) ref.get();
            // Show the no-network dialog on the resumed activity when offline
            if (current != null && !NoNetworkDialog.connectionRestored
                    && !NetworkMonitorHolder.sNetworkMonitor.state.hasConnection()) {
                AdLogger.info("GAD_Dialog", "Network is not work,try to show.");
                // A dialog still shown on an earlier activity is dismissed first, so only one
                // dialog instance is ever kept in NoNetworkDialog.instance.
                if (NoNetworkDialog.instance != null) {
                    AdLogger.info("GAD_Dialog", "Request close no net dialog.");
                    NoNetworkDialog.instance.dismiss();
                    AdLogger.info("GAD_Dialog", "Close no net dialog finish.");
                }
                NoNetworkDialog.instance = null;
                NoNetworkDialog.instance = new NoNetworkDialog(current);
                NoNetworkDialog.instance.show();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void clearCurrentActivity() {
        AdActivityHolder.sRef = null;
    }
}
