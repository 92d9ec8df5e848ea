/*
 * Failed browse state holding the thrown error and a warming-retry count, and toString prints
 * both.
 */
package com.syteto.tv.ui.browse

/** The load attempt failed. */
internal data class FailedState(val error: Throwable, val warmingRetries: Int) : BrowseState() {
    override fun toString(): String = "Failed(error=$error, warmingRetries=$warmingRetries)"
}
