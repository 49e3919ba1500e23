package com.transsion.gamead.proguard;

import com.transsion.gamead.constant.AdSource;

public abstract class ThreadLocalHolder {

    /**
     * The native ad's source, set where the ad gets its source (on the main thread, where the
     * native template is inflated later); each thread sees its own value.
     */
    public static final ThreadLocal<AdSource> threadLocal = new ThreadLocal<>();
}
