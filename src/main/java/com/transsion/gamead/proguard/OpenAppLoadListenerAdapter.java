/*
 * Adapts an OnOpenAppLoadListener to GameAdLoadListener so that app-open load results reach it;
 * when the wrapped listener is null, both callbacks do nothing.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.OnOpenAppErrorListener;
import com.transsion.gamead.OnOpenAppLoadListener;

public final class OpenAppLoadListenerAdapter implements GameAdLoadListener {
    public final OnOpenAppLoadListener openAppLoadListener;

    public OpenAppLoadListenerAdapter(OnOpenAppLoadListener loadListener) {
        this.openAppLoadListener = loadListener;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode, String message) {
        // OnOpenAppLoadListener is assignable to OnOpenAppErrorListener, which supplies onAdError.
        OnOpenAppErrorListener errorListener = this.openAppLoadListener;
        if (errorListener != null) {
            errorListener.onAdError(errorCode, message);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.openAppLoadListener != null) {
            this.openAppLoadListener.onAdLoaded();
        }
    }
}
