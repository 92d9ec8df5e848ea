package com.syteto.tv.ui.search

/** Gives the lazy-list key of the item at an index, using [key]. */
class GridItemKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<*>) :
    (Int) -> Any {
    /**
     * Throws for an index outside items. The key function gets both the index and the item.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
