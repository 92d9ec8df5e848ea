/*
 * Maps a list index to the key computed for the item there.
 */
package com.syteto.tv.ui.detail

class ItemKeySelector(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
