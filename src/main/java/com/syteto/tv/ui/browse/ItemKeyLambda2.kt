package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

/** Maps a list position to the key of the item at that position. */
class ItemKeyLambda2(
    private val key: (HomeItem) -> Any,
    private val items: List<HomeItem>,
) : Function1<Int, Any> {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
