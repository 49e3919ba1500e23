/*
 * Runs the example game's SDK calls under Robolectric and plays the part of the device around
 * them. The constructor points the SDK at a local config server, creates the two content providers
 * and starts GameActivity. Each run splits a command into words, call sends it to one SDK method
 * or device action, and settle then drives the device for a while: it idles the main looper,
 * reports the network to newly registered callbacks, launches activities the SDK started and tears
 * down finished ones. stack holds the activities in launch order with the top screen last, and
 * every Printer callback is recorded in callbacks.
 */
package com.transsion.gamead.example;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.gamead.AdHelper;
import com.transsion.gamead.AdInitializer;
import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdDefaults;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameRewardItem;
import com.transsion.gamead.InitListener;
import com.transsion.gamead.OnOpenAppLoadListener;
import com.transsion.gamead.OnOpenAppShowListener;
import com.transsion.gamead.UtSupport;
import com.transsion.gamead.analytics.TrackInstallerProvider;
import com.transsion.gamead.impl.TGBannerView;
import com.transsion.gamecore.util.EncryptSP;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import configserver.ConfigServer;

import storeapp.StoreAppProvider;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example game on its device: starts the game's activity and turns each command into one
 * public call of the SDK. Android's part that Robolectric leaves to its caller is here too:
 * launching the activities the SDK starts, a tap, back, the network, time passing. Every callback
 * the SDK gives the game is printed as "callback: ..." and kept in {@link #callbacks}.
 */
public class Game {
    /**
     * Callback lines in arrival order. Nothing clears it, so it holds every callback of this
     * Game's whole run.
     */
    public final List<String> callbacks = new ArrayList<>();
    final Map<String, Activity> shown = new HashMap<>();
    /**
     * Controllers of the started activities in launch order. The last one is the top screen the
     * commands act on, and finishStack removes any whose activity is finishing.
     */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Network callbacks already told the current state. informNetwork skips these, and network()
     * empties the list so every callback hears each switch exactly once.
     */
    final List<ConnectivityManager.NetworkCallback> informed = new ArrayList<>();
    /**
     * One network object is reused for every report, so callbacks see the same network come up and
     * go down.
     */
    final Network wifi = ShadowNetwork.newInstance(1);
    /**
     * Read by informNetwork to choose between onCapabilitiesChanged and onLost. It starts true, so
     * callbacks registered before any "network" command hear that the network is up.
     */
    boolean online = true;
    /**
     * Set only by the "banner" command. Any other banner command run before it throws
     * NullPointerException, which run catches and prints as an error.
     */
    public TGBannerView banner;
    public final Application app = RuntimeEnvironment.getApplication();

    /** The config server stand-in, on a free port, with the configs of -Dexample.server. */
    final Path serverConfigs = Path.of(System.getProperty("example.server", "example/server-config.json"));
    /**
     * Declared after serverConfigs because field initialisers run in order and it reads that path.
     * previousSync reads the same file, so a stored config and the served one agree.
     */
    final ConfigServer server = new ConfigServer(0, serverConfigs);

    /** Starts the game on the device, its config host pointed at the local config server. */
    public Game() throws Exception {
        // Set in the constructor, before any command runs, so every later SDK call can read the
        // local server's URL from this property.
        System.setProperty("gamecore.host", server.url());
        // Only the path is set, under the app's data folder; no folder is created here.
        app.getApplicationInfo().nativeLibraryDir = new File(app.getDataDir(), "lib").getPath();
        // as at install and process start: the manifest's permissions granted, its SDK provider created
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Its onCreate stamps the start time and registers the activity monitor. Creating it
        // before GameActivity starts lets the monitor see the game's screen from its first launch.
        Robolectric.setupContentProvider(TrackInstallerProvider.class, "com.transsion.gamead.trackinstaller");
        Robolectric.setupContentProvider(StoreAppProvider.class, StoreAppProvider.AUTHORITY); // the store app is installed
        // This puts GameActivity at the bottom of stack, so top() has an activity for the very
        // first command.
        start(new Intent(app, GameActivity.class));
    }

    /** The game's calls. */
    void call(String[] a) throws Exception {
        Activity game = top();
        // A new listener for every command. Each one reports into the same callbacks list, so only
        // the order of the lines shows which command caused them.
        Printer p = new Printer();
        switch (a[0]) {
            case "init":
                // The listener is set before init so that the state changes of this init reach it.
                AdInitializer.setInitListener(p);
                // The env is the second word; a bare "init" uses "release".
                AdInitializer.init(new AdInitializer.Builder(app).setEnv(arg(a, 1, "release"))
                        .setDebuggable(true).setTotalSwitch(true));
                break;
            case "init3":
                // This init sets no listener of its own, so states are printed only if
                // setInitListener ran earlier.
                AdInitializer.init(app, arg(a, 1, "release"), true);
                break;
            case "setInitListener": AdInitializer.setInitListener(p); break;
            case "isInitialized": print("isInitialized = " + AdInitializer.isInitialized()); break;
            case "addTestDevice": AdInitializer.addTestDevice(a[1]); break;
            case "unInit": AdInitializer.unInit(); break;
            case "loadInterstitial": AdHelper.loadInterstitial(game, p); break;
            case "isInterstitialReady": print("isInterstitialReady = " + AdHelper.isInterstitialReady()); break;
            case "showInterstitial": AdHelper.showInterstitial(game, p); break;
            case "destroyInterstitial": AdHelper.destroyInterstitial(); break;
            case "loadReward": AdHelper.loadReward(game, p); break;
            case "isRewardReady": print("isRewardReady = " + AdHelper.isRewardReady()); break;
            case "showReward": AdHelper.showReward(game, p); break;
            case "destroyReward": AdHelper.destroyReward(); break;
            case "loadRewardInterstitial": AdHelper.loadRewardInterstitial(game, p); break;
            case "isRewardInterstitialReady": print("isRewardInterstitialReady = " + AdHelper.isRewardInterstitialReady()); break;
            case "showRewardInterstitial": AdHelper.showRewardInterstitial(game, p); break;
            case "destroyRewardInterstitial": AdHelper.destroyRewardInterstitial(); break;
            case "loadAppOpenAd": AdHelper.loadAppOpenAd(game, p); break;
            case "isOpenAppAdReady": print("isOpenAppAdReady = " + AdHelper.isOpenAppAdReady()); break;
            case "showAppOpenAd": AdHelper.showAppOpenAd(game, p); break;
            case "destroyAppOpenAd": AdHelper.destroyAppOpenAd(); break;
            case "loadNative": AdHelper.loadNative(game, p); break;
            case "isNativeReady": print("isNativeReady = " + AdHelper.isNativeReady()); break;
            case "showNative":
                // Arguments are read by position with defaults. A bare "showNative" passes 0, 0,
                // 320, 240, 1, and "showNative 10 20" passes 10, 20, 320, 240, 1.
                AdHelper.showNative(game, num(a, 1, 0), num(a, 2, 0), num(a, 3, 320), num(a, 4, 240), num(a, 5, 1), p);
                break;
            case "closeNative": AdHelper.closeNative(); break;
            case "setNativeConfig":
                Map<String, Object> config = new HashMap<>();
                // One key per command. Boolean.parseBoolean gives true only for "true" in any
                // case, and the value defaults to "true". With no key, a[1] throws, and run
                // catches the error.
                config.put(a[1], Boolean.parseBoolean(arg(a, 2, "true")));
                AdHelper.setNativeConfig(config);
                break;
            case "banner":
                banner = AdHelper.newInstanceTGBannerView(game);
                banner.setListener(p);
                break;
            case "bannerStyle": banner.setBannerStyle(num(a, 1, 0)); break;
            case "bannerLoad": banner.load(game); break;
            // The value is a View visibility constant: 0 is VISIBLE (the default), 4 is INVISIBLE
            // and 8 is GONE.
            case "bannerVisibility": banner.setVisibility(num(a, 1, View.VISIBLE)); break;
            case "bannerLayout":
                FrameLayout.LayoutParams lp = banner.getConfigLayoutParamsInfo();
                print("banner layout: gravity=" + lp.gravity + " width=" + lp.width + " height=" + lp.height);
                break;
            case "bannerClose": banner.close(game); break;
            case "bannerDestroy": banner.destroy(game); break;
            case "openPrivacy": AdHelper.openPrivacy(game); break;
            case "reportDeepLink":
                Bundle link = new Bundle();
                link.putString("deeplink", arg(a, 1, "game://start"));
                AdHelper.reportDeepLink(link);
                break;
            case "version": print("version = " + AdHelper.getVersionName() + " / " + UtSupport.getVersion()); break;
            case "ut": unity(a, game, p); break;
            case "admobLoad": // the game's own AdMob load, outside the SDK
                // The load callback is empty, so the result of this load is never printed.
                InterstitialAd.load(game, a[1], new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {});
                break;
            // Both commands search the topmost window of the top screen. "tap" picks the first
            // clickable view without a close label, and "close" picks the first one with such a
            // label.
            case "tap": tap(top(), false); break;
            case "close": tap(top(), true); break;
            case "back": back(); break;
            case "home": home(); break;
            // Only "on" or no argument turns the network on; "off" or any other word turns it off.
            case "network": network("on".equals(arg(a, 1, "on"))); break;
            // The default is 1000 ms, which settle runs as 20 steps of 50 ms.
            case "wait": settle(num(a, 1, 1000)); break;
            case "screen": screen(top()); break;
            default: print("unknown command " + a[0]);
        }
    }

    /** UtSupport as Unity calls it: from a thread that is not Android's main thread. */
    void unity(String[] a, Activity game, Printer p) throws InterruptedException {
        // A separate thread named UnityMain runs the call, and join keeps commands in order. An
        // exception thrown here ends only this thread and never reaches run's catch.
        Thread unity = new Thread(() -> {
            switch (a[1]) {
                case "init": UtSupport.init(game, arg(a, 2, "release"), true); break;
                case "addTestDevice": UtSupport.addTestDevice(a[2]); break;
                case "loadInterstitial": UtSupport.loadInterstitial(game, p); break;
                case "isInterstitialReady": print("isInterstitialReady = " + UtSupport.isInterstitialReady()); break;
                case "showInterstitial": UtSupport.showInterstitial(game, p); break;
                case "destroyInterstitial": UtSupport.destroyInterstitial(); break;
                case "loadReward": UtSupport.loadReward(game, p); break;
                case "isRewardReady": print("isRewardReady = " + UtSupport.isRewardReady()); break;
                case "showReward": UtSupport.showReward(game, p); break;
                case "destroyReward": UtSupport.destroyReward(); break;
                case "loadRewardInterstitial": UtSupport.loadRewardInterstitial(game, p); break;
                case "isRewardInterstitialReady": print("isRewardInterstitialReady = " + UtSupport.isRewardInterstitialReady()); break;
                case "showRewardInterstitial": UtSupport.showRewardInterstitial(game, p); break;
                case "destroyRewardInterstitial": UtSupport.destroyRewardInterstitial(); break;
                case "loadAppOpenAd": UtSupport.loadAppOpenAd(game, p); break;
                case "isOpenAppAdReady": print("isOpenAppAdReady = " + UtSupport.isOpenAppAdReady()); break;
                case "showAppOpenAd": UtSupport.showAppOpenAd(game, p); break;
                case "destroyAppOpenAd": UtSupport.destroyAppOpenAd(); break;
                case "loadNative": UtSupport.loadNative(game, p); break;
                case "isNativeReady": print("isNativeReady = " + UtSupport.isNativeReady()); break;
                case "showNative":
                    // Every index is one higher than in call because a[1] holds the call name: "ut
                    // showNative 5" gives an x of 5.
                    UtSupport.showNative(game, num(a, 2, 0), num(a, 3, 0), num(a, 4, 320), num(a, 5, 240), num(a, 6, 1), p);
                    break;
                case "closeNative": UtSupport.closeNative(); break;
                case "configBanner":
                    // With no numbers given, the defaults are 320, 50, 0, 80 and 1.
                    UtSupport.configBanner(game, num(a, 2, 320), num(a, 3, 50), num(a, 4, 0), num(a, 5, 80), num(a, 6, 1));
                    break;
                case "setBannerStyle": UtSupport.setBannerStyle(game, num(a, 2, 0)); break;
                case "loadBanner": UtSupport.loadBanner(game, p); break;
                case "setBannerVisibility": UtSupport.setBannerVisibility(num(a, 2, View.VISIBLE)); break;
                case "closeBanner": UtSupport.closeBanner(game); break;
                case "destroyBanner": UtSupport.destroyBanner(game); break;
                case "getTGBannerView": print("getTGBannerView = " + UtSupport.getTGBannerView()); break;
                case "openPrivacy": UtSupport.openPrivacy(game); break;
                case "tracker": UtSupport.tracker(arg(a, 2, "game"), arg(a, 3, "level"), arg(a, 4, "win")); break;
                case "dpToPx": print("dpToPx = " + UtSupport.dpToPx(game, num(a, 2, 10))); break;
                case "getVersion": print("getVersion = " + UtSupport.getVersion()); break;
                default: print("unknown UtSupport call " + a[1]);
            }
        }, "UnityMain");
        unity.start();
        unity.join();
    }

    /** Runs the main looper and the SDK's threads for a while, and launches started activities. */
    void settle(long ms) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Works in 50 ms steps: settle(600) runs 12 of them and settle(100) runs 2. Any ms from 1
        // to 50 still gets one step, and 0 gets none.
        for (long t = 0; t < ms; t += 50) {
            main.idle();
            // Runs after idle, so callbacks registered by the tasks that just ran are told the
            // network state in the same step.
            informNetwork();
            Intent next;
            // Drains every queued start, including an activity started from another's onCreate
            // during setup, before any are checked for finishing.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
            }
            finishStack();
            // idleFor moves the looper clock 50 ms on so delayed tasks come due. The real 5 ms
            // sleep gives the SDK's background threads time to run, since the looper does not
            // drive them.
            main.idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    void start(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        // An intent with no explicit component cannot be built into an activity here, so it is
        // only printed.
        if (component == null) {
            print("started " + intent);
            return;
        }
        print("activity started: " + component.getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setup takes the new activity through create, start and resume and pushes it on top. The
        // activity under it is not paused.
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Destroys the activities that finished, and resumes the one under them. */
    void finishStack() {
        // Walks from the top down, so removing index i never shifts entries not yet visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                c.pause().stop().destroy();
                print("activity closed: " + c.get().getClass().getName());
                // After removal, i equals the size only when the top entry was removed. With
                // [GameActivity, Ad] and Ad finishing, i is 1, the size becomes 1, and
                // GameActivity is restarted and resumed.
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).restart().resume();
                }
            }
        }
    }

    public Activity top() {
        // Expects at least one activity on the stack; with none, get(-1) throws.
        return stack.get(stack.size() - 1).get();
    }

    /** Back leaves the top screen, as it does for a screen that is not the task's root. */
    void back() {
        Activity activity = top();
        activity.onBackPressed();
        // onBackPressed may already finish the screen. Otherwise finish forces it, and finishStack
        // destroys it in the next settle.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Home: the game goes to the background, then the launcher brings it back. */
    void home() {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        // The stop and the restart happen back to back with no settle in between. Any work the SDK
        // posts on these transitions runs in the settle that follows this command.
        c.pause().stop();
        print("the game is in the background");
        c.restart().resume();
        print("the game is back");
    }

    /** The top screen's topmost window: a dialog shown over it, else its own. */
    View window(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only if it is still showing and its base context is this
        // activity, so a dialog from another screen is ignored.
        return dialog != null && dialog.isShowing() && ((android.content.ContextWrapper) dialog.getContext()).getBaseContext() == activity
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Taps the first clickable view of the top screen that is (or is not) a close control. */
    void tap(Activity activity, boolean close) {
        View clickable = find(window(activity), close);
        if (clickable == null) {
            print("nothing to tap");
        } else {
            print("tap " + clickable.getClass().getSimpleName());
            clickable.performClick();
        }
    }

    View find(View view, boolean close) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A null content description shows as "null" in this label. A TextView reading "Skip"
        // gives "null Skip", which counts as a close control.
        String label = view.getContentDescription() + " "
                + (view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : "");
        // The pattern is case-insensitive and whole-word, so "Close ad" and a lone "X" match but
        // "closed" does not. The search is depth-first with each parent before its children, and
        // hidden views are skipped with all their children.
        if (view.hasOnClickListeners() && close == label.matches("(?is).*\\b(close|x|skip)\\b.*")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), close);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the top screen's view tree. */
    void screen(Activity activity) {
        print("screen of " + activity.getClass().getSimpleName() + ":");
        dump(activity.getWindow().getDecorView(), "  ");
        // window returns the activity's own decor view when no dialog applies, so the second dump
        // happens only while a dialog is over this screen.
        if (window(activity) != activity.getWindow().getDecorView()) {
            print("dialog over it:");
            dump(window(activity), "  ");
        }
    }

    void dump(View view, String indent) {
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        // Sizes read 0x0 for a view that has not been laid out yet.
        System.out.println(indent + view.getClass().getSimpleName() + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The device's network: tells every registered callback, as Android does. */
    void network(boolean on) {
        online = on;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When on, the active network info is connected Wi-Fi; when off, it is null.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Callbacks are told nothing here; the next settle's informNetwork reports the new state
        // to each of them.
        informed.clear();
        print("network " + (on ? "on" : "off"));
    }

    void informNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (informed.contains(callback)) {
                continue;
            }
            informed.add(callback);
            if (online) {
                NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                callback.onCapabilitiesChanged(wifi, caps);
            } else {
                callback.onLost(wifi);
            }
        }
    }

    static String arg(String[] a, int i, String fallback) {
        return a.length > i ? a[i] : fallback;
    }

    static int num(String[] a, int i, int fallback) {
        // A word that is not a number throws NumberFormatException. run catches it only for calls
        // made on the main thread, not inside UnityMain.
        return a.length > i ? Integer.parseInt(a[i]) : fallback;
    }

    /** Stores the server's config for the app key, as the sync of a previous launch did. */
    public void previousSync(String appKey) throws Exception {
        EncryptSP.init(app);
        // Fails if the file holds no object under appKey. The object is stored whole under this
        // preference key.
        EncryptSP.putString("sp.key.adconfig", new JSONObject(Files.readString(serverConfigs)).getJSONObject(appKey).toString());
    }

    /** Runs one command, then lets the SDK work for a while. */
    public void run(String command) throws Exception {
        System.out.println("> " + command);
        try {
            // Trims the command and splits on runs of whitespace, so "showNative  1 2" becomes
            // showNative, 1, 2.
            call(command.trim().split("\\s+"));
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
        // Runs after every command, failed or not: 12 steps of 50 ms.
        settle(600);
        // init finishes on the SDK's own threads: wait for its result, as a game waits for 200
        if (command.startsWith("init")) {
            // Repeats while initState stays 100, for at most 300 rounds of settle(100), about 30 s
            // of looper time. "init3" also starts with "init" and waits, but "ut init" does not.
            for (int t = 0; GameAdDefaults.config.initState == 100 && t < 300; t++) {
                settle(100);
            }
            // Extra steps deliver callbacks posted after the state leaves 100.
            settle(300);
        }
    }

    static void print(String line) {
        System.out.println(line);
    }

    void callback(String line) {
        // Added to the list before printing, so the list and the output show the same order.
        callbacks.add(line);
        print("callback: " + line);
    }

    /** Prints every callback the SDK gives the game. */
    public class Printer implements InitListener, GameAdBannerListener, GameAdRewardShowListener,
            OnOpenAppLoadListener, OnOpenAppShowListener {
        /**
         * One object implements every listener interface, so any SDK call can take it. onAdLoaded
         * and onAdImpression each serve two of those interfaces.
         */
        @Override public void onStateChange(int state, String message) { callback("onStateChange " + state + " " + message); }
        @Override public void onAdLoaded() { callback("onAdLoaded"); }
        @Override public void onAdFailedToLoad(int code, String message) { callback("onAdFailedToLoad " + code + " " + message); }
        @Override public void onShow() { callback("onShow"); }
        @Override public void onShowFailed(int code, String message) { callback("onShowFailed " + code + " " + message); }
        @Override public void onClick() { callback("onClick"); }
        @Override public void onClose() { callback("onClose"); }
        @Override public void onAdImpression() { callback("onAdImpression"); }
        @Override public void onUserEarnedReward(GameRewardItem item) { callback("onUserEarnedReward " + item.getAmount() + " " + item.getType()); }
        @Override public void onAdOpened() { callback("onAdOpened"); }
        @Override public void onAdClosed() { callback("onAdClosed"); }
        @Override public void onAdError(int code, String message) { callback("onAdError " + code + " " + message); }
        @Override public void onAdShowed() { callback("onAdShowed"); }
        @Override public void onAdClicked() { callback("onAdClicked"); }
        @Override public void onAdDismissed() { callback("onAdDismissed"); }
    }
}
