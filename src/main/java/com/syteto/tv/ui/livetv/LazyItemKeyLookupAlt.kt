package com.syteto.tv.ui.livetv

// Maps an item index to the key built from the index and the item.
class LazyItemKeyLookupAlt(private val key: Function2<Int, Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException before the key is built.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
