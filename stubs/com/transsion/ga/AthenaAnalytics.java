/** Stand-in for the Athena SDK's AthenaAnalytics: keeps and logs the account (own code, written from this project's callers). */
package com.transsion.ga;

import android.util.Log;

/**
 * Keeps the account that analytics events are filed under.
 */
public final class AthenaAnalytics {

    public static short accountType;
    public static String account;

    private AthenaAnalytics() {
    }

    public static void setAccount(short type, String account) {
        AthenaAnalytics.accountType = type;
        AthenaAnalytics.account = account;
        Log.i("AthenaAnalytics", "setAccount type=" + type + ", account=" + account);
    }
}
