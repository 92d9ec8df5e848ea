/*
 * Turns an index-and-item key function into an index-only key lookup.
 */
package com.syteto.tv.ui.search

class ItemKeyLambda(private val key: (Int, Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }
}
