/**
 * Stand-in for the AdMob SDK's AdMobAdapter: the AdMob network's own adapter, named as the key of
 * request network extras and as the adapter that fills every stand-in load (own code, written from
 * this project's callers).
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
