/*
 * Exposes static entry points for a Unity plugin; most of them queue work on AdThreadPool, usually
 * an AdHelper call, and return at once. Readiness checks, dpToPx, getTGBannerView, tracker and
 * getVersion instead run on the calling thread. Banner calls share one TGBannerView in a static
 * field: configBanner, setBannerStyle and loadBanner create it when absent, setBannerVisibility
 * and closeBanner act only when it exists, and destroyBanner tears it down and clears the field.
 * Test device ids gathered by addTestDevice are handed to the initializer inside init's task, so
 * they should be added before init.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.impl.TGBannerView;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdThreadPool;
import com.transsion.gamead.proguard.PluginFlags;
import com.transsion.gamead.proguard.PluginInitBundle;
import com.transsion.gamead.proguard.ProcessUtil;

import java.util.ArrayList;

/**
 * 为Unity插件在Android平台提供支持的接口.
 */
public class UtSupport {
    private static final String TAG = "GAD_Info";
    /**
     * Ids are kept in call order with duplicates; addTestDevice skips null and empty strings,
     * since TextUtils.isEmpty is true for both.
     */
    private static final ArrayList<String> testDevices = new ArrayList<>();
    /**
     * Shared by every banner call; pool tasks write it, while setBannerVisibility and
     * getTGBannerView read it on the caller's thread.
     */
    private static TGBannerView mTGBannerView;

    public static void addTestDevice(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            testDevices.add(deviceId);
        }
    }

    public static void init(final Activity activity, final String env, final boolean openLog) {
        // The public overload always turns the total switch on.
        init(activity, env, openLog, true);
    }

    private static void init(final Activity activity, final String env, final boolean openLog, final boolean totalSwitch) {
        Log.d(TAG, "Init game ad sdk from unity, the plugin version =1.2.2.0");
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("target", "gamead");
                bundle.putString("action", "pluginInitFirst");
                bundle.putString("pluginVersion", "1.2.2.0");
                GameAnalytics.tracker(bundle);

                // The flag is set before the process check, so it becomes true in every process
                // that calls init, while AdInitializer.init runs only in the main one.
                PluginFlags.pluginInit = true;
                Context context = activity.getApplication();
                String currentProcessName = ProcessUtil.getProcessName(context);
                String packageName = context.getPackageName();
                // Example: in a process whose name differs from the package name, such as one with
                // a colon suffix, initialization is skipped but the WebView data directory and the
                // plugin-init event still happen.
                if (packageName.equals(currentProcessName)) {
                    AdInitializer.init(new AdInitializer.Builder(activity.getApplication())
                            .setEnv(env)
                            .setTestDeviceIds(testDevices)
                            .setDebuggable(openLog)
                            .setTotalSwitch(totalSwitch));
                }
                AdInitializer.configWebViewDataDirectory(activity.getApplication());
                GameAnalytics.tracker(new PluginInitBundle().bundle);
            }
        });
    }

    /**
     * Like most wrappers here, this queues the AdHelper call on AdThreadPool and returns before
     * the load has started.
     */
    public static void loadInterstitial(final Context context, final GameAdLoadListener loadListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.loadInterstitial(context, loadListener);
            }
        });
    }

    public static void showInterstitial(final Activity activity, final GameAdShowListener showListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.showInterstitial(activity, showListener);
            }
        });
    }

    public static void openPrivacy(final Activity activity) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.openPrivacy(activity);
            }
        });
    }

    public static void loadReward(final Context context, final GameAdLoadListener loadListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.loadReward(context, loadListener);
            }
        });
    }

    public static void showReward(final Activity activity, final GameAdRewardShowListener rewardShowListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.showReward(activity, rewardShowListener);
            }
        });
    }

    public static void loadRewardInterstitial(final Context context, final GameAdLoadListener loadListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.loadRewardInterstitial(context, loadListener);
            }
        });
    }

    public static void showRewardInterstitial(final Activity activity, final GameAdRewardShowListener rewardShowListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.showRewardInterstitial(activity, rewardShowListener);
            }
        });
    }

    /**
     * Readiness checks run on the calling thread, so one made right after loadInterstitial can
     * return false while the queued load is still pending.
     */
    public static boolean isInterstitialReady() {
        return AdHelper.isInterstitialReady();
    }

    public static boolean isRewardReady() {
        return AdHelper.isRewardReady();
    }

    public static boolean isRewardInterstitialReady() {
        return AdHelper.isRewardInterstitialReady();
    }

    /**
     * Destroy calls are queued as well, so a readiness check right after one may still report the
     * old ad as ready.
     */
    public static void destroyInterstitial() {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.destroyInterstitial();
            }
        });
    }

    public static void destroyReward() {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.destroyReward();
            }
        });
    }

    public static void destroyRewardInterstitial() {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.destroyRewardInterstitial();
            }
        });
    }

    public static void configBanner(final Activity activity, final int width, final int height, final int marginStart, final int gravity, final int directionGravity) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The view is created from this activity only when none exists; later calls with
                // another activity keep the first view.
                if (mTGBannerView == null) {
                    mTGBannerView = AdHelper.newInstanceTGBannerView(activity);
                }
                // Example: configBanner(activity, 0, 0, 0, 1, 1) gives width MATCH_PARENT, height
                // WRAP_CONTENT, margin 0 and gravity TOP | START.
                if (width > 0) {
                    mTGBannerView.getConfigLayoutParamsInfo().width = width;
                } else {
                    mTGBannerView.getConfigLayoutParamsInfo().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                if (height > 0) {
                    mTGBannerView.getConfigLayoutParamsInfo().height = height;
                } else {
                    mTGBannerView.getConfigLayoutParamsInfo().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                // Negative margins are clamped to 0.
                if (marginStart > 0) {
                    mTGBannerView.getConfigLayoutParamsInfo().setMarginStart(marginStart);
                } else {
                    mTGBannerView.getConfigLayoutParamsInfo().setMarginStart(0);
                }
                int gravityValue;
                // Only 1 selects top; every other value, including 0, puts the banner at the
                // bottom.
                if (gravity == 1) {
                    gravityValue = Gravity.TOP;
                } else {
                    gravityValue = Gravity.BOTTOM;
                }
                // 1 adds START and 2 adds END; any other value centres, so gravity 2 with
                // directionGravity 0 gives BOTTOM | CENTER.
                if (directionGravity == 1) {
                    gravityValue = gravityValue | Gravity.START;
                } else if (directionGravity == 2) {
                    gravityValue = gravityValue | Gravity.END;
                } else {
                    gravityValue = gravityValue | Gravity.CENTER;
                }
                AdLogger.debug("GAD_Banner", "Config banner size, The width =" + width + ",height = " + height + ",margin start =" + marginStart);
                // Only the configured layout params change here; the banner's visibility and load
                // state are untouched.
                mTGBannerView.getConfigLayoutParamsInfo().gravity = gravityValue;
            }
        });
    }

    public static void setBannerVisibility(final int visible) {
        // The banner is checked on the caller's thread, so the task is queued only if a banner
        // already exists at call time.
        if (mTGBannerView != null) {
            AdThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // A destroyBanner queued before this task has cleared the banner by now.
                    if (mTGBannerView == null) {
                        return;
                    }
                    // 1 hides the banner but keeps its space, 2 removes it from layout, and any
                    // other value, including 0, shows it.
                    if (visible == 1) {
                        mTGBannerView.setVisibility(View.INVISIBLE);
                    } else if (visible == 2) {
                        mTGBannerView.setVisibility(View.GONE);
                    } else {
                        mTGBannerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    public static void destroyBanner(final Activity activity) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mTGBannerView != null) {
                    mTGBannerView.destroy(activity);
                    // Clearing the field makes the next configBanner, setBannerStyle or loadBanner
                    // create a fresh view, and makes queued visibility tasks return early.
                    mTGBannerView = null;
                }
            }
        });
    }

    public static void closeBanner(final Activity activity) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mTGBannerView != null) {
                    // Unlike destroyBanner, the instance is kept, so later banner calls reuse the
                    // same view.
                    mTGBannerView.close(activity);
                }
            }
        });
    }

    public static void setBannerStyle(final Activity activity, final int style) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mTGBannerView == null) {
                    mTGBannerView = AdHelper.newInstanceTGBannerView(activity);
                }
                mTGBannerView.setBannerStyle(style);
            }
        });
    }


    public static void loadBanner(final Activity activity, final GameAdBannerListener listener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mTGBannerView == null) {
                    mTGBannerView = AdHelper.newInstanceTGBannerView(activity);
                }
                // The listener is set before load is started so load results can reach it.
                mTGBannerView.setListener(listener);
                mTGBannerView.load(activity);
            }
        });
    }

    /**
     * The app-open calls use their own listener types but follow the same queued pattern.
     */
    public static void loadAppOpenAd(final Context context, final OnOpenAppLoadListener loadListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.loadAppOpenAd(context, loadListener);
            }
        });
    }

    public static boolean isOpenAppAdReady() {
        return AdHelper.isOpenAppAdReady();
    }

    public static void showAppOpenAd(final Activity activity, final OnOpenAppShowListener showListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.showAppOpenAd(activity, showListener);
            }
        });
    }

    public static void destroyAppOpenAd() {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.destroyAppOpenAd();
            }
        });
    }

    public static void loadNative(final Context context, final GameAdLoadListener loadListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.loadNative(context, loadListener);
            }
        });
    }

    public static boolean isNativeReady() {
        return AdHelper.isNativeReady();
    }

    /**
     * The position, size and template values are passed to AdHelper unchanged.
     */
    public static void showNative(final Activity activity, final int startX, final int startY, final int width, final int height, final int templateType, final GameAdShowListener showListener) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.showNative(activity, startX, startY, width, height, templateType, showListener);
            }
        });
    }

    public static void closeNative() {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdHelper.closeNative();
            }
        });
    }

    /**
     * Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, truncated to 28; the added 0.5
     * rounds positive values to the nearest pixel.
     */
    public static int dpToPx(Activity activity, float dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns null before any banner-creating task has run and after destroyBanner's task has run.
     */
    public static TGBannerView getTGBannerView() {
        return mTGBannerView;
    }

    /**
     * Runs on the calling thread, unlike the queued ad calls.
     */
    public static void tracker(String target, String action, String actionResult) {
        GameAnalytics.tracker(target, action, actionResult);
    }

    public static String getVersion() {
        return AdHelper.getVersionName();
    }
}
