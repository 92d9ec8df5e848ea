/*
 * Yields null per index, though items[index] still throws when out of range.
 */
package com.syteto.tv.ui.search

class ItemNullLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
