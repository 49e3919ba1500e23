/**
 * Stand-in for the Pine method-hook framework's MethodCall: the callback a hook hands each
 * intercepted call's argument to (own code, written from this project's callers).
 */
package top.canyie.pine.hook;

public interface MethodCall {
    /**
     * Receives the argument of one hooked call, here the ad unit id of an AdMob load.
     */
    void onReceive(String adUnitId);
}
