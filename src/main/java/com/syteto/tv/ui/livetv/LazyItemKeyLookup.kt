package com.syteto.tv.ui.livetv

// Maps an item index to the key built from the index and the item.
class LazyItemKeyLookup(private val key: Function2<Int, Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException before the key is built.
     */
    override fun invoke(p1: Int): Any? = key(p1, items[p1])
}
