/*
 * Source-request analytics event. setResultAndSource adds the action and result, includes source
 * only when it is neither null nor empty, and returns this for chaining.
 */
package com.transsion.gamead.proguard;

import android.text.TextUtils;

public final class SourceRequestEvent extends BaseEvent {

  public SourceRequestEvent() {
    params.putString("target", "gamead");
    params.putInt("version_type", 1);
  }

  public SourceRequestEvent setResultAndSource(String result, String source) {
    params.putString("action", "source_request");
    params.putString("result", result);
    if (!TextUtils.isEmpty(source)) {
      params.putString("source", source);
    }
    return this;
  }
}
