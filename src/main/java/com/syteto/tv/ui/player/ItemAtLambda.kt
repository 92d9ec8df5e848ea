package com.syteto.tv.ui.player

class ItemAtLambda(private val items: List<Any?>) :
    (Int) -> Any? {
    // Reads the item at the given index and yields no value.
    override fun invoke(p1: Int): Any? {
        // An index outside the list bounds still throws.
        items[p1]
        return null
    }
}
