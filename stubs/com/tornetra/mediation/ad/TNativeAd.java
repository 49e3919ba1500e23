/** Stand-in for the Hisavana SDK's native ad loader, used by the project's HsNativeAd: loads a placeholder TAdNativeInfo and reports show and clicks of the views it is drawn in (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.content.Context;
import android.view.View;

import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;

import java.util.List;

/**
 * A native ad of one unit id; callbacks go to the listener of its request body. After a load its
 * content is read with getNativeAdInfo, drawn by the caller (TIconView, TMediaView, TAdChoicesView
 * and the caller's own texts) and handed back with registerViewForInteraction.
 */
public class TNativeAd extends TBaseAd {

    private final TAdNativeInfo nativeInfo;

    public TNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
        nativeInfo = new TAdNativeInfo(adUnitId);
    }

    /**
     * The loaded ad's content, or null while no ad is loaded.
     */
    public TAdNativeInfo getNativeAdInfo() {
        return loaded ? nativeInfo : null;
    }

    /**
     * Tells the ad that it is drawn in adView: reports the show, and a tap on adView or on any of
     * clickViews reports a click. Without a loaded ad the listener gets a show error.
     */
    public void registerViewForInteraction(View adView, List<View> clickViews, TAdNativeInfo info) {
        if (!loaded) {
            post(l -> l.onShowError(new TAdErrorCode(ERROR_NO_AD, "No ad to show, load first."), info()));
            return;
        }
        View.OnClickListener click = v -> post(l -> l.onClick(info, info()));
        adView.setOnClickListener(click);
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(click);
            }
        }
        post(l -> {
            l.onTriggerShow(info());
            l.onShow(info, info());
            l.onShowed(info());
        });
    }
}
