/*
 * Maps each AdSource ordinal to a case number: 1, 2 or 3 for the three listed constants and 0 for
 * the rest. A missing constant is skipped at class load.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public abstract class AdSourceSwitchMap {
    public static final int[] casesByOrdinal = new int[AdSource.values().length];

    static {
        try {
            casesByOrdinal[AdSource.HS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            casesByOrdinal[AdSource.TOPON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            casesByOrdinal[AdSource.ADMOB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
