/** Stand-in for the Hisavana SDK's TSplashView (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a splash ad is drawn in. TSplashAd.showAd opens the splash screen from its context,
 * and HisavanaSplashActivity draws the ad into a TSplashView of its own.
 */
public class TSplashView extends FrameLayout {

    public TSplashView(Context context) {
        super(context);
    }
}
