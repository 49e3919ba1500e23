/** Stand-in for the Hisavana SDK's TAdRequestBody (own code, written from this project's callers). */
package com.tornetra.common.bean;

import com.tornetra.common.interfacz.TAdditionalListener;

/**
 * The request settings of an ad: here only the listener that receives the ad's callbacks.
 */
public class TAdRequestBody {

    private TAdditionalListener adListener;

    /**
     * Replaces the listener; null detaches it, so later callbacks reach nobody.
     */
    public void setAdListener(TAdditionalListener adListener) {
        this.adListener = adListener;
    }

    public TAdditionalListener getAdListener() {
        return adListener;
    }

    /**
     * Builds a request body.
     */
    public static class AdRequestBodyBuild {

        private TAdditionalListener adListener;

        public AdRequestBodyBuild setAdditionalListener(TAdditionalListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public TAdRequestBody build() {
            TAdRequestBody body = new TAdRequestBody();
            body.setAdListener(adListener);
            return body;
        }
    }
}
