/*
 * Maps a list index to contentType applied to that item; the index must exist in items.
 */
package com.syteto.tv.ui.online

class ItemContentTypeAccessor(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
