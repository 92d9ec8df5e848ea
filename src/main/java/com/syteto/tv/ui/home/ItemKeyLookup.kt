package com.syteto.tv.ui.home

// Resolves the key of the item at a lazy-list index.
class ItemKeyLookup(
    private val key: Function2<Int, Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * The key receives both the position and the item; the index must be in range.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
