/*
 * Turns a per-item content-type function into a lookup by index over the given list.
 */
package com.syteto.tv.ui.detail

class ItemContentTypeLambda2(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
