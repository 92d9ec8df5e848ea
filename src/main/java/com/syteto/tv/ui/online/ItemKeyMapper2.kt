package com.syteto.tv.ui.online

import com.syteto.tv.data.YoutubeVideo

// Maps an item index to the key of the item at that index
class ItemKeyMapper2(private val key: (YoutubeVideo) -> Any, private val items: List<YoutubeVideo>) : (Int) -> Any {
    /**
     * index must be within items; otherwise List access throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
