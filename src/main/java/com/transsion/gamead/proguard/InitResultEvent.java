/*
 * Builds analytics parameter bundles for the SDK start-up sequence. Each constructor fills the
 * inherited params for one action: ad source start, ad source init, overall init completion, or
 * the hs preload. All of them share the same target and version fields.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamecore.util.EncryptSP;

public final class InitResultEvent extends BaseEvent {

  public InitResultEvent(int adSource) {
    params.putString("target", "gamead");
    params.putInt("version_type", 1);
    params.putString("action", "adSourceStart");
    params.putInt("adSourceType", adSource);
  }


  public InitResultEvent(long consume, int adSource, int times, int code) {
    params.putString("target", "gamead");
    params.putInt("version_type", 1);
    params.putString("action", "adSourceInit");
    params.putLong("consume", consume);
    params.putInt("initTimes", times);
    params.putInt("adSourceType", adSource);
    params.putInt("result", code);
  }

  public InitResultEvent(long totalConsume, int firstLaunch, boolean initSuccess,
      long adSourceConsume) {
    params.putString("target", "gamead");
    params.putInt("version_type", 1);
    params.putString("action", "initComplete");
    params.putInt("firstLaunch", firstLaunch);
    params.putLong("consume", totalConsume);
    // Counts completed initialisations across launches in EncryptSP. Every call of this
    // constructor increments and stores the counter, so building the event twice counts twice.
    int time = EncryptSP.getInt("init_time", 0);
    time++;
    EncryptSP.putInt("init_time", time);
    params.putInt("initCompleteTime", time);
    params.putLong("adSourceConsumeTime", adSourceConsume);
    // The SDK's own share is the total minus the ad source share; for example, 900 ms total with
    // 600 ms spent in the ad source gives 300.
    params.putLong("sdkConsumeTime", totalConsume - adSourceConsume);
    AdSource source = AdConfigHelper.getAdSource();
    // For TopOn the result is always reported as true, whatever initSuccess says.
    if (source == AdSource.TOPON) {
      params.putBoolean("initResult", true);
    } else {
      params.putBoolean("initResult", initSuccess);
    }
    params.putInt("adSourceType", source.getValue());
    // -401 is used only when no preload state has been stored.
    params.putInt("preloadHsState",
        EncryptSP.getInt("preload_hs", -401));
    params.putInt("configFrom", AdConfigHelper.usingDefaultConfig);
  }

  public InitResultEvent(long consume, int state, String error) {
    params.putString("target", "gamead");
    params.putInt("version_type", 1);
    params.putString("action", "preloadHs");
    params.putLong("consume", consume);
    params.putInt("result", state);
    params.putString("message", error);
  }
}
