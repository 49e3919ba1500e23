/*
 * Holds the process-wide configuration for the game core: an Application, a background Executor, a
 * main-thread Handler, a debug flag, sub id, environment and distribution channel. A Builder
 * collects the settings, and init() publishes exactly one instance and starts an InitializerThread
 * with it. get() and getApp() hand out that instance afterwards and throw until init() has run.
 * initChannelData() also depends on init(); it picks the channel and passes it to AthenaAnalytics
 * when that class is present.
 */
package com.transsion.gamecore;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.core.CoreUtil;
import com.transsion.ga.AthenaAnalytics;
import com.transsion.gamecore.apihelper.ChannelHelper;
import com.transsion.gamecore.proguard.AthenaState;
import com.transsion.gamecore.proguard.LogConfig;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class GameCoreInitializer {

    public final Application application;

    public final Executor executor;

    public final Handler mainThreadHandler;

    public final boolean debuggable;

    /**
     * volatile so the unsynchronized checks in init() and get() see an instance published inside
     * the synchronized block.
     */
    private volatile static GameCoreInitializer instance;

    static final String[] allowedHosts = new String[]{"pay-api.example"};

    /**
     * The default channel, kept when reading the manifest meta-data throws.
     */
    public String channel = "aha";

    public String appKey;

    public final String subId;

    public final String env;

    GameCoreInitializer(GameCoreInitializer.Builder builder) {
        this.application = builder.application;
        // A null executor falls back to AsyncTask.THREAD_POOL_EXECUTOR and a null handler to one
        // on the main looper, so both fields are always set after construction.
        this.executor = builder.executor == null ? AsyncTask.THREAD_POOL_EXECUTOR : builder.executor;
        this.mainThreadHandler = builder.mainThreadHandler == null ? new Handler(Looper.getMainLooper()) : builder.mainThreadHandler;
        this.debuggable = builder.debuggable;
        // A debuggable build turns the core's logs on; nothing turns them off again.
        if (debuggable) {
            LogConfig.enabled = true;
        }
        this.subId = builder.subId;
        this.env = builder.env;
    }

    public String getEnv() {
        return env;
    }

    public static class Builder {

        private final Application application;
        private boolean debuggable;
        private Executor executor;
        private Handler mainThreadHandler;
        private String subId;
        public String env;

        public Builder(Application app) {
            // The application is the one required setting; a null app fails here rather than in
            // build().
            this.application = Objects.requireNonNull(app);
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setSubId(String subId) {
            this.subId = subId;
            return this;
        }

        public Builder setEnv(String env) {
            this.env = env;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setMainThreadHandler(Handler mainThreadHandler) {
            // Null is accepted and means the default main-looper handler; a handler on any other
            // looper is rejected at once.
            if (mainThreadHandler != null) {
                Looper mainThreadLooper = Looper.getMainLooper();
                if (mainThreadHandler.getLooper() != mainThreadLooper) {
                    throw new IllegalArgumentException("handler looper not main looper");
                }
            }
            this.mainThreadHandler = mainThreadHandler;
            return this;
        }

        public GameCoreInitializer build() {
            return new GameCoreInitializer(this);
        }

    }

    public static void init(GameCoreInitializer.Builder builder) {
        // CoreUtil.init runs on every call, even when an instance already exists.
        CoreUtil.init(builder.application);
        if (instance != null) {
            return;
        }
        // The instance is built outside the lock, so two racing callers may both build one. The
        // synchronized recheck keeps only the first, and the other caller returns without starting
        // a thread.
        GameCoreInitializer instance = builder.build();
        if (LogConfig.enabled) {
            Log.println(Log.DEBUG, "GAD_Process", "GameCoreInitializer");
        }
        synchronized (GameCoreInitializer.class) {
            if (GameCoreInitializer.instance != null) {
                return;
            }
            GameCoreInitializer.instance = instance;
        }
        // The thread starts only after publication, so get() already works from within it.
        new InitializerThread(instance).start();
    }

    public static GameCoreInitializer get() {
        if (instance == null) {
            throw new NullPointerException("not init");
        }
        return instance;
    }

    public static Application getApp() {
        return get().application;
    }

    public static void initChannelData() {
        // A non-empty channel from ChannelHelper wins; otherwise the game_channel meta-data entry
        // of the app's own manifest is used. If that entry is absent, getString yields null and
        // channel becomes null. If there is no meta-data at all, the exception is caught and
        // channel keeps its previous value.
        String tmpChannel = ChannelHelper.getChannel();
        if (TextUtils.isEmpty(tmpChannel)) {
            try {
                PackageManager pm = instance.application.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(instance.application.getPackageName(),
                        PackageManager.GET_META_DATA);
                instance.channel = appInfo.metaData.getString("game_channel");
                String msg = new StringBuilder().append("default channel is ").append(instance.channel).toString();
                if (LogConfig.enabled) {
                    Log.println(Log.INFO, "GAD_Info", msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            instance.channel = tmpChannel;
        }
        // -1: Athena not checked yet, 1: Athena available, other: Athena missing
        switch (AthenaState.state) {
            case 1:
                Log.d("GCore_Info", "Config athena channel = " + instance.channel);
                AthenaAnalytics.setAccount((short) 0, instance.channel);
                break;
            // The first call resolves the Athena class by reflection and caches the result in
            // AthenaState.state, so later calls take case 1 or the default without retrying.
            case -1:
                try {
                    Class.forName("com.transsion.ga.AthenaAnalytics");
                    AthenaState.state = 1;
                } catch (Exception e) {
                    AthenaState.state = 0;
                }
                if (AthenaState.state == 1) {
                    Log.d("GCore_Info", "Config athena channel = " + instance.channel);
                    AthenaAnalytics.setAccount((short) 0, instance.channel);
                }
                break;
            default:
                break;
        }
    }



}
