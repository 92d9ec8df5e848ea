package com.syteto.tv.ui.search

/**
 * Key callback of an indexed lazy list: hands each index and the item at that index to [key].
 */
internal class IndexedItemFunction<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * An index outside items throws here, before key is called; key receives both the index and
     * its item.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
