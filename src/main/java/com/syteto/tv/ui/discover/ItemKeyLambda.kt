/*
 * Maps a list index to the key computed for the item at that index.
 */
package com.syteto.tv.ui.discover

private class ItemKeyLambda(
    private val key: (MultimediaItem) -> Any?,
    private val items: List<MultimediaItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
