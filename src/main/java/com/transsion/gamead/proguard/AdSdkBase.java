/*
 * Declares an empty abstract base type with no fields or methods of its own.
 */
package com.transsion.gamead.proguard;

public abstract class AdSdkBase {
}
