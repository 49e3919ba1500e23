/*
 * Shows a non-blocking no-network banner at the top of an activity and closes it once connectivity
 * returns. show() starts a Timer that polls NetworkMonitorHolder every second. When a connection
 * is found, the task dismisses the dialog if it is still showing and its activity is alive, then
 * sets the static connectionRestored flag. dismiss() cancels that timer before closing the window,
 * so each show and dismiss pair owns one timer.
 */
package com.transsion.gamead.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.transsion.gamead.R;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.NoNetDialogClickListener;

import java.util.Timer;
import java.util.TimerTask;

public final class NoNetworkDialog extends Dialog {

    /**
     * Created anew on every show(), then cancelled and cleared by dismiss().
     */
    public Timer timer;
    public static NoNetworkDialog instance;

    /**
     * Set by the timer task on any tick that sees a connection; nothing here resets it.
     */
    public static boolean connectionRestored = false;

    public NoNetworkDialog(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdLogger.debug("GAD_Dialog", "Create no net dialog.");
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // the window may be null
        if (window == null) {
            AdLogger.error("GAD_Dialog", "Dialog window is null, cannot apply custom attributes.");
            // just set the content view without any additional configurations.
            setContentView(R.layout.dialog_no_net);
            findViewById(R.id.container).setOnClickListener(new NoNetDialogClickListener(this));
            return;
        }
        // A transparent background, top gravity and no dimming let the dialog sit as a banner.
        // FLAG_NOT_TOUCH_MODAL and FLAG_NOT_FOCUSABLE pass touches outside it to the activity and
        // leave input focus there.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.TOP);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setContentView(R.layout.dialog_no_net);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.container).setOnClickListener(new NoNetDialogClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        AdLogger.debug("GAD_Dialog", "Create not net dialog timer.");
        timer = new Timer();
        // The first check runs after one second and then every second on the Timer's own thread,
        // until dismiss() cancels it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (NetworkMonitorHolder.sNetworkMonitor.state.hasConnection()) {
                    if (isShowing()) {
                        // Dialog wraps the Activity given to the constructor in its own context,
                        // so the base context is unwrapped to check whether that activity is
                        // finishing or destroyed before dismissing.
                        Context context = ((ContextWrapper) NoNetworkDialog.this.getContext()).getBaseContext();
                        if (context instanceof Activity) {
                            Activity activity = ((Activity) context);
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                AdLogger.debug("GAD_Dialog", "Dismiss while activity is exist.");
                                dismiss();
                            }
                        } else {
                            AdLogger.debug("GAD_Dialog", "Dismiss dialog too.");
                            dismiss();
                        }
                    }
                    connectionRestored = true;
                }
            }
        }, 1000, 1000);
    }

    @Override
    public void dismiss() {
        AdLogger.debug("GAD_Dialog", "Not net dialog dismiss callback.");
        Window window = getWindow();
        if (window == null) {
            // see the comment in onCreate()
            return;
        }
        // Cancelling first stops further ticks even when the decor view is already detached and
        // super.dismiss is skipped.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        View decorView = window.getDecorView();
        // only dismiss while the decor view is still attached
        if (decorView != null && decorView.getParent() != null) {
            AdLogger.debug("GAD_Dialog", "Call dismiss.");
            super.dismiss();
        }
    }

}
