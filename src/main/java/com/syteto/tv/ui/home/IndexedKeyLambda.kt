/*
 * Adapts an item key function to an index lookup over items; an out-of-range index throws.
 */
package com.syteto.tv.ui.home

internal class IndexedKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
