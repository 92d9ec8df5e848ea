package com.syteto.tv.ui.livetv

// Reads the item at the index and always answers null.
class ItemTypeNullLambda(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // The read still throws on an out-of-range index before null is returned.
        items[p1]
        return null
    }
}
