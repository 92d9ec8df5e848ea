package com.syteto.tv.ui.search

/** Content type of the item at an index; every item shares the null type. */
class GridContentTypeLambda(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read only for the bounds check, since all items share one type.
        items[index]
        return null
    }
}
