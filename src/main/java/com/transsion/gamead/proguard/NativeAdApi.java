/*
 * Adds a show call taking a NativeAdConfig and a show listener to AdProvider.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.bean.NativeAdConfig;

public interface NativeAdApi extends AdProvider {
    void show(Activity activity, NativeAdConfig config, GameAdShowListener listener);
}
