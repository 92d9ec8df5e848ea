package com.syteto.tv.ui.home

// Resolves the content type of the item at a lazy-list index.
class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * The index must lie within items; an index out of range throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
