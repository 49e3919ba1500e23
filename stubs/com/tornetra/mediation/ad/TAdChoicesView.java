/** Stand-in for the Hisavana SDK's TAdChoicesView: draws the ad mark of a TAdNativeInfo (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.tornetra.common.bean.TAdNativeInfo;

/**
 * The "Ad" mark in the corner of a native ad.
 */
public class TAdChoicesView extends TextView {

    public TAdChoicesView(Context context) {
        super(context);
        setTextColor(Color.DKGRAY);
    }

    public void setNativeInfo(TAdNativeInfo info) {
        setText("Ad");
    }
}
