/*
 * Function object that indexes items, so an invalid index throws, yet it always returns null.
 */
package com.syteto.tv.ui.browse

class NullItemAccessor(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        return null
    }
}
