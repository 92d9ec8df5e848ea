package com.syteto.tv.ui.home

// Content-type lookup that reads the item but reports no type.
class NullContentTypeLookup(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is still read, so an index out of range throws just as in the typed lookup.
        items[index]
        return null
    }
}
