package com.syteto.tv.ui.search

/**
 * Content-type callback of an indexed lazy list: reads the item at an index and gives no
 * content type for it.
 */
internal class EmptyItemFunction(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read makes an index outside items throw rather than yield null.
        items[index]
        return null
    }
}
