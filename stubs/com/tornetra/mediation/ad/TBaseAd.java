/** Stand-in helper shared by the Hisavana SDK's ad stand-ins TInterstitialAd, TRewardedAd, TSplashAd and TNativeAd (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tornetra.common.bean.AdditionalInfo;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.common.interfacz.TAdditionalListener;

import java.util.function.Consumer;

/**
 * One ad of a unit id. It loads on the main looper (a non-empty unit id loads, an empty one
 * fails) and reports every event to the listener of its request body, read when the event is
 * delivered.
 */
public abstract class TBaseAd {

    /** Error code of a load without a unit id. */
    static final int ERROR_NO_UNIT_ID = 1;
    /** Error code of a show without a loaded ad. */
    static final int ERROR_NO_AD = 2;

    /** The ad whose stand-in screen is opening; TAdActivity and HisavanaSplashActivity read it. */
    public static TBaseAd showing;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Context context;
    final String adUnitId;
    TAdRequestBody requestBody;
    boolean loaded;

    TBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setRequestBody(TAdRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void loadAd() {
        handler.post(() -> load(requestBody, adUnitId, () -> loaded = true));
    }

    /**
     * True while a loaded ad waits to be shown.
     */
    public boolean hasAd() {
        return loaded;
    }

    /**
     * Drops the ad; pending and later callbacks reach nobody.
     */
    public void destroy() {
        loaded = false;
        requestBody = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the given stand-in ad screen for this ad, once per load; without a loaded ad the
     * listener gets a show error.
     */
    final void open(Context from, Class<? extends Activity> screen) {
        if (!loaded) {
            post(l -> l.onShowError(new TAdErrorCode(ERROR_NO_AD, "No ad to show, load first."), info()));
            return;
        }
        loaded = false;
        post(l -> l.onTriggerShow(info()));
        showing = this;
        Intent intent = new Intent(from, screen);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** Called by the ad screen when it opens. */
    public void reportShown() {
        post(l -> {
            l.onShow(null, info());
            l.onShowed(info());
        });
    }

    /** Called by the ad screen on a tap of its content. */
    public void reportClick() {
        post(l -> l.onClick(null, info()));
    }

    /** Called by the ad screen when it closes. */
    public void reportClosed() {
        post(l -> l.onClosed(0));
    }

    AdditionalInfo info() {
        return new AdditionalInfo(adUnitId);
    }

    /**
     * Delivers an event on the main looper to the listener the request body holds by then.
     */
    final void post(Consumer<TAdditionalListener> event) {
        handler.post(() -> deliver(requestBody, event));
    }

    static void deliver(TAdRequestBody body, Consumer<TAdditionalListener> event) {
        TAdditionalListener listener = body != null ? body.getAdListener() : null;
        if (listener != null) {
            event.accept(listener);
        }
    }

    /**
     * Runs one load on the calling (main) thread and reports it: a non-empty unit id loads, and
     * onLoaded runs before the success is reported; an empty one fails.
     */
    static void load(TAdRequestBody body, String adUnitId, Runnable onLoaded) {
        AdditionalInfo info = new AdditionalInfo(adUnitId);
        deliver(body, l -> l.onTrigger(info));
        if (TextUtils.isEmpty(adUnitId)) {
            deliver(body, l -> l.onLoadFailure(new TAdErrorCode(ERROR_NO_UNIT_ID, "The ad unit id is empty."), info));
            return;
        }
        onLoaded.run();
        deliver(body, l -> l.onLoadSuccess(info));
    }
}
