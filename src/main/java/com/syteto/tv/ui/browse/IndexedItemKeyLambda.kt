package com.syteto.tv.ui.browse

/** Key lambda: resolves the key of the item at an index through [key]. */
internal class IndexedItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any = key(i,items[i])
}
