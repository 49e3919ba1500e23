/*
 * Delivers SDK init state changes on the given looper. It reads an int "state" from each message's
 * data and passes it to the registered init listener, together with the last error message for
 * state 400 and an empty string otherwise.
 */
package com.transsion.gamead;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StateHandler extends Handler {
    public StateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int state = message.getData().getInt("state");
        InitListener initListener = AdSdkInitializer.initListener;
        if (initListener != null) {
            initListener.onStateChange(state, state == 400 ? AdSdkInitializer.lastErrorMessage : "");
        }
    }
}
