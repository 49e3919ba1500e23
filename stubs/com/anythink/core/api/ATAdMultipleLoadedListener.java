/** Stand-in for the TopOn SDK's ATAdMultipleLoadedListener: multi-ad load events, which the stand-in never sends (own code, written from this project's callers). */
package com.anythink.core.api;

/**
 * The project only clears this listener, so it declares no callbacks.
 */
public interface ATAdMultipleLoadedListener {
}
