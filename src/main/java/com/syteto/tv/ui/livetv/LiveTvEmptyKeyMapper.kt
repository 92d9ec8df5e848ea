/*
 * Maps every index to a null key; indexing items still throws for an out-of-range index.
 */
package com.syteto.tv.ui.livetv

internal class LiveTvEmptyKeyMapper(
    private val items: List<Any>,
) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
