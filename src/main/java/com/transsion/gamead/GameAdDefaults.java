/*
 * Holds the one shared SDK configuration object that the other classes read.
 */
package com.transsion.gamead;

public abstract class GameAdDefaults {
    public static final AdSdkInitializer config = new AdSdkInitializer();
}
