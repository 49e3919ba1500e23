/*
 * Holds one shared LocalAdConfigManager, created when the class loads.
 */
package com.transsion.gamead.proguard;

public abstract class AdConstants {
    public static final LocalAdConfigManager helper = new LocalAdConfigManager();
}
