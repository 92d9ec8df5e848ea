package com.syteto.tv.ui.detail

/** Maps a list index to the content type computed from the item at that index. */
class ItemTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Any?) -> Any? {
    /**
     * A non-Number index throws ClassCastException, and an out-of-range index throws from items.
     */
    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    fun invoke(index: Int): Any? = contentType(items[index])
}
