/*
 * Marker interface with no members; DeadlineFailure is the implementation in this code.
 */
package com.syteto.tv.ui.browse;

public interface DeadlineResult {
}
