/** Stand-in for the Hisavana SDK's OnSkipListener (own code, written from this project's callers). */
package com.tornetra.common.interfacz;

/**
 * Told when a splash ad ends: by a tap on its skip control or at the end of its countdown.
 */
public interface OnSkipListener {

    void onClick();

    void onTimeReach();
}
