/*
 * Returns key's result for an index paired with the element of items at that index.
 */
package com.syteto.tv.ui.player

class SourceItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
