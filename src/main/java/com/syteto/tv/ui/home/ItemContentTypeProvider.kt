package com.syteto.tv.ui.home

import com.syteto.tv.data.HomeItem

/**
 * Takes an index like ItemKeyProvider, but returns the same value for every item.
 */
class ItemContentTypeProvider(
    private val items: List<HomeItem>,
) : (Int) -> Any? {

    // Every item has the same (null) content type; the item is still looked up,
    // so an index out of range fails here.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
