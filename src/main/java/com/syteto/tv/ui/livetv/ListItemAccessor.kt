package com.syteto.tv.ui.livetv

/**
 * Used as an index-to-value function that always yields null.
 */
class ListItemAccessor(private val items: List<*>) : (Int) -> Any? {
    // Reads the item only so that a bad index fails; no value is produced.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
