/*
 * Pairs a catalogue item's key with its index in one value.
 */
package com.syteto.tv.ui.navigation

internal data class CatalogueItemCursor(
    val itemKey: String,
    val itemIndex: Int
)
