/*
 * Builds analytics parameter bundles for the SDK start-up sequence. Each constructor fills the
 * inherited bundle for one action: ad source start, ad source init, overall init completion, or
 * the hs preload. All of them share the same target and version fields.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.constant.AdSource;
import com.transsion.gamecore.util.EncryptSP;

public final class InitResultEvent extends BaseEvent {

  public InitResultEvent(int adSource) {
    bundle.putString("target", "gamead");
    bundle.putInt("version_type", 1);
    bundle.putString("action", "adSourceStart");
    bundle.putInt("adSourceType", adSource);
  }


  public InitResultEvent(long consume, int adSource, int times, int code) {
    bundle.putString("target", "gamead");
    bundle.putInt("version_type", 1);
    bundle.putString("action", "adSourceInit");
    bundle.putLong("consume", consume);
    bundle.putInt("initTimes", times);
    bundle.putInt("adSourceType", adSource);
    bundle.putInt("result", code);
  }

  public InitResultEvent(long totalConsume, int firstLaunch, boolean initSuccess,
      long adSourceConsume) {
    bundle.putString("target", "gamead");
    bundle.putInt("version_type", 1);
    bundle.putString("action", "initComplete");
    bundle.putInt("firstLaunch", firstLaunch);
    bundle.putLong("consume", totalConsume);
    // Counts completed initialisations across launches in EncryptSP. Every call of this
    // constructor increments and stores the counter, so building the event twice counts twice.
    int time = EncryptSP.getInt("init_time", 0);
    time++;
    EncryptSP.putInt("init_time", time);
    bundle.putInt("initCompleteTime", time);
    bundle.putLong("adSourceConsumeTime", adSourceConsume);
    // The SDK's own share is the total minus the ad source share; for example, 900 ms total with
    // 600 ms spent in the ad source gives 300.
    bundle.putLong("sdkConsumeTime", totalConsume - adSourceConsume);
    AdSource source = AdConfigHelper.getAdSource();
    // For TopOn the result is always reported as true, whatever initSuccess says.
    if (source == AdSource.TOPON) {
      bundle.putBoolean("initResult", true);
    } else {
      bundle.putBoolean("initResult", initSuccess);
    }
    bundle.putInt("adSourceType", source.getValue());
    // -401 is used only when no preload state has been stored.
    bundle.putInt("preloadHsState",
        EncryptSP.getInt("preload_hs", -401));
    bundle.putInt("configFrom", AdConfigHelper.usingDefaultConfig);
  }

  public InitResultEvent(long consume, int state, String error) {
    bundle.putString("target", "gamead");
    bundle.putInt("version_type", 1);
    bundle.putString("action", "preloadHs");
    bundle.putLong("consume", consume);
    bundle.putInt("result", state);
    bundle.putString("message", error);
  }
}
