package com.syteto.tv.ui.online

// Maps an item index to the content type of the item at that index
class ItemContentTypeMapper2(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * index must be within items; otherwise List access throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
