/** Stand-in for the Hisavana SDK's TAdManager: keeps the config and reports the cloud data as loaded (own code, written from this project's callers). */
package com.tornetra.mediation.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Starts the SDK. There is no cloud to reach here: init keeps the config and tells its
 * OnCloudCompleteListener, on the main looper, that the cloud data is in (code 0).
 */
public final class TAdManager {

    /** The config of the last init. */
    public static AdConfig config;

    private TAdManager() {
    }

    public static void init(Context context, AdConfig config) {
        TAdManager.config = config;
        Log.i("TAdManager", "init appId=" + config.appId + ", testDevice=" + config.testDevice + ", debug=" + config.debug);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.cloudCompleteListener != null) {
                config.cloudCompleteListener.onCloudComplete(0, "success");
            }
        });
    }

    /**
     * Told when the cloud data has loaded (code 0) or failed (other codes, with a message).
     */
    public interface OnCloudCompleteListener {
        void onCloudComplete(int code, String message);
    }

    /**
     * The SDK settings given to init.
     */
    public static final class AdConfig {
        public String appId;
        public boolean testDevice;
        public boolean debug;
        public boolean rewardedCompletionToastEnabled;
        public OnCloudCompleteListener cloudCompleteListener;
    }

    /**
     * Builds an AdConfig.
     */
    public static final class AdConfigBuilder {

        private final AdConfig config = new AdConfig();

        public AdConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public AdConfigBuilder testDevice(boolean testDevice) {
            config.testDevice = testDevice;
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public AdConfigBuilder setRewardedCompletionToastEnabled(boolean enabled) {
            config.rewardedCompletionToastEnabled = enabled;
            return this;
        }

        public AdConfigBuilder setCloudCompleteListener(OnCloudCompleteListener listener) {
            config.cloudCompleteListener = listener;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
