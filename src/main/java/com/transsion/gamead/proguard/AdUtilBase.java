/*
 * Empty abstract type with no members.
 */
package com.transsion.gamead.proguard;

public abstract class AdUtilBase {
}
