package com.transsion.gamead.proguard;

import com.transsion.gamead.impl.ps.PsAdProvider;

/**
 * The type Ps helper holder.
 */
public abstract class PsHelperHolder {
    /**
     * The constant helper.
     */
    public static final PsAdProvider helper = new PsAdProvider();
}
