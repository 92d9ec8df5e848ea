package com.syteto.tv.ui.browse

/** Content type lambda: reads the item at the index (bounds check) and assigns no content type. */
internal class ItemContentTypeLambda2(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read is kept so an out-of-range index throws. Returning null puts every item in one
        // reuse pool.
        items[index]
        return null
    }
}
