/*
 * Maps a grid index to a key by calling key with that index and its item.
 */
package com.syteto.tv.ui.browse

class ItemKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key(p1, items[p1])
}
