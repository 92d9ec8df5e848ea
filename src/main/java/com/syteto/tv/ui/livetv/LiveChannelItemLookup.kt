package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveChannel

class LiveChannelItemLookup(
    private val items: List<LiveChannel>
) : Function1<Int, Any?> {
    // Touches the item at the index; every item has the same (null) content type
    override fun invoke(index: Int): Any? {
        // Indexing throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
