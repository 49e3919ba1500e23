package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public abstract class AdSourceSwitchMap {
    /**
     * Maps each AdSource ordinal to case 1, 2 or 3, and unmapped entries stay 0. Catching
     * NoSuchFieldError keeps the table usable if a constant is absent at runtime.
     */
    public static final int[] $SwitchMap$com$transsion$gamead$constant$AdSource = new int[AdSource.values().length];

    static {
        try {
            $SwitchMap$com$transsion$gamead$constant$AdSource[AdSource.HS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$transsion$gamead$constant$AdSource[AdSource.TOPON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$transsion$gamead$constant$AdSource[AdSource.ADMOB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
