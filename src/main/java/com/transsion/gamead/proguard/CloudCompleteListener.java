/*
 * Handles the result of the cloud config preload. It stores the result code in EncryptSP, logs
 * success or failure, and tracks an InitResultEvent with the elapsed milliseconds and code.
 */
package com.transsion.gamead.proguard;

import com.tornetra.mediation.config.TAdManager;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamecore.util.EncryptSP;

public final class CloudCompleteListener implements TAdManager.OnCloudCompleteListener {
    public final long startTime;

    public CloudCompleteListener(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void onCloudComplete(int code, String message) {
        // startTime must come from System.currentTimeMillis, the same clock used here.
        long duration = System.currentTimeMillis() - startTime;
        EncryptSP.putInt("preload_hs", code);
        if (code == 0) {
            AdLogger.info("GAD_Info", "On preload tornetra cloud data successful.");
            // Code 0 means success, and the reported message is replaced with "Successful".
            message = "Successful";
        } else {
            AdLogger.error("GAD_Info", "On preload tornetra cloud data fail, the error code = " + code + ",error message = " + message);
        }

        GameAnalytics.tracker(new InitResultEvent(duration, code, message).bundle);
    }
}
