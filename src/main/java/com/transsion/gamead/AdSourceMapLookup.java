/*
 * Reads a raw HashMap entry keyed by an AdSource's getValue() result, not the enum.
 */
package com.transsion.gamead;

import com.transsion.gamead.constant.AdSource;

import java.util.HashMap;

public abstract class AdSourceMapLookup {
    
    public static Object get(AdSource key, HashMap map) {
        return map.get(key.getValue());
    }
}
