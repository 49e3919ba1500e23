/*
 * Tracker for one interstitial placement. On top of what AdEventTracker sets for the source, it
 * sets target to interstitial and value to the place id.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public final class InterstitialEvent extends AdEventTracker {

  /**
   * Initial a report for interstitial ad.
   *
   * @param source The ad source
   * @param id     The placeId
   */
  public InterstitialEvent(AdSource source, String id) {
    super(source);
    bundle.putString("target", "interstitial");
    bundle.putString("value", id);
  }
}
