/*
 * Source-request analytics event. setResultAndSource adds the action and result, includes source
 * only when it is neither null nor empty, and returns this for chaining.
 */
package com.transsion.gamead.proguard;

import android.text.TextUtils;

public final class SourceRequestEvent extends BaseEvent {

  public SourceRequestEvent() {
    bundle.putString("target", "gamead");
    bundle.putInt("version_type", 1);
  }

  public SourceRequestEvent setResultAndSource(String result, String source) {
    bundle.putString("action", "source_request");
    bundle.putString("result", result);
    if (!TextUtils.isEmpty(source)) {
      bundle.putString("source", source);
    }
    return this;
  }
}
