/** Stand-in for the Hisavana SDK's TMediaView: draws a placeholder main image for a TAdNativeInfo (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.tornetra.common.bean.TAdNativeInfo;

/**
 * The main image of a native ad: a grey area showing the ad's title.
 */
public class TMediaView extends TextView {

    public TMediaView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setNativeInfo(TAdNativeInfo info) {
        setBackgroundColor(Color.GRAY);
        setText(info.getTitle());
    }
}
