package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

/** Touches the entry at the index and always yields null. */
class ItemIndexAccessor(private val items: List<HomeItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an index outside items, although the value is discarded.
        items[index]
        return null
    }
}
