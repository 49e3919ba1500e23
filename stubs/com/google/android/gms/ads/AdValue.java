/**
 * Stand-in for the AdMob SDK's AdValue: the revenue of one paid event (own code, written from this
 * project's callers).
 */
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * The value in millionths of the currency unit.
     */
    public long getValueMicros() {
        return valueMicros;
    }
}
