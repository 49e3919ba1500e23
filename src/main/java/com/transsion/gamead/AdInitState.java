/*
 * Holds one mutable static start timestamp, in milliseconds, shared process-wide.
 */
package com.transsion.gamead;

public abstract class AdInitState {
    public static long startTimeMs;
}
