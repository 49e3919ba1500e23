package com.transsion.gamead.proguard;

import android.view.Gravity;

public abstract  class GravityNames {

    /**
     * Names every gravity flag whose bits are all contained in i, joined with " | ". Because the
     * flags share bits, Gravity.LEFT yields "LEFT | CENTER_HORIZONTAL".
     */
    public static java.lang.String gravityToString(int i) {
        if ((i) == Gravity.NO_GRAVITY) {
            return "NO_GRAVITY";
        }

        java.util.List<java.lang.String> list = new java.util.ArrayList<java.lang.String>();
        if ((i & Gravity.LEFT) == Gravity.LEFT) {
            list.add("LEFT");
        }
        if ((i & Gravity.RIGHT) == Gravity.RIGHT) {
            list.add("RIGHT");
        }
        if ((i & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            list.add("CENTER_HORIZONTAL");
        }
        if ((i & Gravity.START) == Gravity.START) {
            list.add("START");
        }
        if ((i & Gravity.END) == Gravity.END) {
            list.add("END");
        }
        if ((i & Gravity.TOP) == Gravity.TOP) {
            list.add("TOP");
        }
        if ((i & Gravity.BOTTOM) == Gravity.BOTTOM) {
            list.add("BOTTOM");
        }
        if ((i & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
            list.add("CENTER_VERTICAL");
        }

        // Reached when no flag matches, e.g. 0x100 gives "UNKNOWN(256)".
        if (list.isEmpty()) {
            return "UNKNOWN(" + i + ")";
        }

        return java.lang.String.join(" | ", list);
    }
}
