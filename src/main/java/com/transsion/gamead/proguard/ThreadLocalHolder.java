package com.transsion.gamead.proguard;

public abstract class ThreadLocalHolder {

    /**
     * One shared untyped ThreadLocal; each thread sees its own value.
     */
    public static final ThreadLocal threadLocal = new ThreadLocal();
}
