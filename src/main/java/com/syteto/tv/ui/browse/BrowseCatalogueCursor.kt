/*
 * Pins a focused item by its rail key and index and its item key and index.
 */
package com.syteto.tv.ui.browse

data class BrowseCatalogueCursor(
    val railKey: String,
    val railIndex: Int,
    val itemKey: String,
    val itemIndex: Int,
)
