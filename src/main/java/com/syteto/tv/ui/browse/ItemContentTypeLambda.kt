package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

/** Maps a list position to the content type of the item at that position. */
class ItemContentTypeLambda(
    private val contentType: (HomeItem) -> Any?,
    private val items: List<HomeItem>,
) : Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; the type may be null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
