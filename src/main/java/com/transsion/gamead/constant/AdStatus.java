package com.transsion.gamead.constant;

/**
 * The load state of one ad.
 */
public enum AdStatus {
    IDLE,
    LOADING,
    READY,
    FAILED
}
