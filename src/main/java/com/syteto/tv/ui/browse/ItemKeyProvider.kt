/*
 * Turns an (index, item) key function into an index-only one, and an index outside items throws.
 */
package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

internal class ItemKeyProvider(
    private val key: (index: Int, item: HomeItem) -> Any,
    private val items: List<HomeItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
