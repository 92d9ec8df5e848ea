/*
 * Maps a list index to the content type of the item at that index.
 */
package com.syteto.tv.ui.discover

private class ItemContentTypeLambda(
    private val contentType: (MultimediaItem) -> Any?,
    private val items: List<MultimediaItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
