/*
 * Produces an index's key by passing the index and its list item to key.
 */
package com.syteto.tv.ui.browse

class ItemKeyMapper(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key(p1, items[p1])
}
