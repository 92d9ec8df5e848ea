package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

/** Every item has the same (null) content type. */
internal class NoContentTypeProvider(private val items: List<HomeItem>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index outside items, even though the result is unused.
        items[index]
        return null
    }
}
