/*
 * Returns null for every valid index, but still reads the item, so an out-of-range index throws.
 */
package com.syteto.tv.ui.browse

class PlaceholderItemLambda(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
