/** Stand-in for the Hisavana SDK's TIconView: draws a placeholder icon for a TAdNativeInfo (own code, written from this project's callers). */
package com.tornetra.mediation.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.tornetra.common.bean.TAdNativeInfo;

/**
 * The icon of a native ad: a coloured square with the first letter of the ad's title.
 */
public class TIconView extends TextView {

    public TIconView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setNativeInfo(TAdNativeInfo info) {
        setBackgroundColor(Color.rgb(0x00, 0x51, 0xE1));
        setText(info.getTitle().substring(0, 1));
    }
}
