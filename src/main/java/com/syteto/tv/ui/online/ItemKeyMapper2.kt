package com.syteto.tv.ui.online

// Maps an item index to the key of the item at that index
class ItemKeyMapper2(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    /**
     * index must be within items; otherwise List access throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
