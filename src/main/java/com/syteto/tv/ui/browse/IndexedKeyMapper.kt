/*
 * Maps a list index to key(index, items[index]) for that element.
 */
package com.syteto.tv.ui.browse

class IndexedKeyMapper<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
