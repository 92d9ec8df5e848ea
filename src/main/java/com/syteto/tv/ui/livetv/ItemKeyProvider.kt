/*
 * Adapts a two-argument key function into a key lookup by index over a fixed item list.
 */
package com.syteto.tv.ui.livetv

class ItemKeyProvider(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
