/*
 * Derives a lazy-list key by passing an index and its item to key.
 */
package com.syteto.tv.ui.livetv

internal class LiveTvItemKeyMapper(
    private val key: Function2<Int, Any, Any>,
    private val items: List<Any>,
) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
