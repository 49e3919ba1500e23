/** Stand-in for the Hisavana SDK's TAdditionalListener (own code, written from this project's callers). */
package com.tornetra.common.interfacz;

import com.tornetra.common.bean.AdditionalInfo;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;

/**
 * Receives an ad's callbacks on the main thread. Every method does nothing here; a listener
 * overrides the ones it needs.
 */
public abstract class TAdditionalListener {

    /** A load has been started. */
    public void onTrigger(AdditionalInfo info) {
    }

    public void onLoadSuccess(AdditionalInfo info) {
    }

    public void onLoadFailure(TAdErrorCode errorCode, AdditionalInfo info) {
    }

    /** A show has been started. */
    public void onTriggerShow(AdditionalInfo info) {
    }

    /** The ad is on screen; the native info is set for native ads only. */
    public void onShow(TAdNativeInfo nativeInfo, AdditionalInfo info) {
    }

    /** The shown ad's price report, after onShow. */
    public void onShowed(AdditionalInfo info) {
    }

    public void onShowError(TAdErrorCode errorCode, AdditionalInfo info) {
    }

    public void onClick(TAdNativeInfo nativeInfo, AdditionalInfo info) {
    }

    public void onRewarded() {
    }

    public void onClosed(int closeType) {
    }
}
