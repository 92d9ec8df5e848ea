/*
 * Loaded browse state holding the rows and a warming-retry count, and toString prints both.
 */
package com.syteto.tv.ui.browse

/** Rows loaded. */
internal data class RowsState(val rows: List<Any>, val warmingRetries: Int) : BrowseState() {
    override fun toString(): String = "Rows(rows=$rows, warmingRetries=$warmingRetries)"
}
