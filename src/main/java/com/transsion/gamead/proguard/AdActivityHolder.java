/*
 * Static slots shared across the package: a weak reference to the current activity and a splash
 * flag.
 */
package com.transsion.gamead.proguard;

import java.lang.ref.WeakReference;

public abstract class AdActivityHolder {

    public static WeakReference sRef;

    public static boolean gadSplashEnable;
}
