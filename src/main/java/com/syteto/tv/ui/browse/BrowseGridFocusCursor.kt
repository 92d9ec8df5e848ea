/*
 * Remembers a focused grid item by its key and index.
 */
package com.syteto.tv.ui.browse

internal data class BrowseGridFocusCursor(
    val itemKey: String,
    val itemIndex: Int
)
