/*
 * Shows an hs banner. showAd builds a TBannerView for the activity, wires a BannerAdListener
 * through the request body, adds the view to the banner container and starts loading. doLoad only
 * repeats the request on an existing view.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.mediation.ad.TBannerView;
import com.transsion.game.analytics.GameAnalytics;

public final class HsBannerImpl extends AbstractBannerAd {
  public TBannerView bannerView;
  public TAdRequestBody requestBody;
  public final Gson gson = new Gson();


  /**
   * Load banner ad.
   */
  @Override
  public void doLoad() {
    // doLoad does nothing until showAd has created the view, so it cannot start the first request.
    if (bannerView != null) {
      GameAnalytics.tracker(bannerReport.callLoadEvent().bundle);
      bannerView.loadAd();
    }
  }

  /**
   * Show the banner ad within the specified activity.
   *
   * @param activity The activity is ad belong to.
   */
  @Override
  public void showAd(Activity activity) {
    bannerView = new TBannerView(activity);
    bannerView.setAdSize(0);
    bannerView.setAdUnitId(adUnitId);
    BannerAdListener listener = new BannerAdListener(this);
    requestBody = new TAdRequestBody.AdRequestBodyBuild()
        .setAdditionalListener(listener)
        .build();
    // Styles 1 and 2 pass straight through as banner types; any other value falls back to type 0.
    if (bannerStyle == 1) {
      bannerView.setBannerType(1);
    } else if (bannerStyle == 2) {
      bannerView.setBannerType(2);
    } else {
      bannerView.setBannerType(0);
    }
    // The view is attached before the request body is set and the load starts.
    bannerContainer.addView(bannerView);
    bannerView.setRequestBody(requestBody);
    GameAnalytics.tracker(bannerReport.callLoadEvent().bundle);
    bannerView.loadAd();
  }

  @Override
  public ViewGroup getBannerView() {
    // Returns the banner view itself, so the result is null before showAd and after onCleanup.
    return bannerView;
  }

  /**
   * Get the source name.
   *
   * @return source hs
   */
  @Override
  public String getAdName() {
    return "hs";
  }

  /**
   * Destroy the ad.
   */
  @Override
  public void onCleanup() {
    AdLogger.info("GAD_Banner", "On banner destroy by hs.");
    // The listener is detached before the view is destroyed and emptied.
    if (requestBody != null) {
      requestBody.setAdListener(null);
    }
    if (bannerView != null) {
      bannerView.destroy();
      bannerView.removeAllViews();
      bannerView = null;
    }
  }
}
