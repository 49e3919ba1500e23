/*
 * Turns an android.view.Gravity value into readable flag names for logging.
 */
package com.transsion.gamead.proguard;

import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

public abstract  class GravityNames {

    /**
     * Names every gravity flag whose bits are all contained in gravity, joined with " | ". Because the
     * flags share bits, Gravity.LEFT yields "LEFT | CENTER_HORIZONTAL".
     */
    public static String gravityToString(int gravity) {
        // Zero would match no flag below and would fall through to UNKNOWN(0), so it is named
        // here.
        if (gravity == Gravity.NO_GRAVITY) {
            return "NO_GRAVITY";
        }

        List<String> list = new ArrayList<>();
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            list.add("LEFT");
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            list.add("RIGHT");
        }
        if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            list.add("CENTER_HORIZONTAL");
        }
        // START is LEFT's bits plus the relative-direction bit, so START also lists LEFT and
        // CENTER_HORIZONTAL.
        if ((gravity & Gravity.START) == Gravity.START) {
            list.add("START");
        }
        if ((gravity & Gravity.END) == Gravity.END) {
            list.add("END");
        }
        // TOP and BOTTOM both contain CENTER_VERTICAL's bit, so TOP yields "TOP |
        // CENTER_VERTICAL", and Gravity.CENTER yields "CENTER_HORIZONTAL | CENTER_VERTICAL".
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            list.add("TOP");
        }
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            list.add("BOTTOM");
        }
        if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
            list.add("CENTER_VERTICAL");
        }

        // A nonzero value with none of these bits, such as 8, gives "UNKNOWN(8)".
        if (list.isEmpty()) {
            return "UNKNOWN(" + gravity + ")";
        }

        return String.join(" | ", list);
    }
}
