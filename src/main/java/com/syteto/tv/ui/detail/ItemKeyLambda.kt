package com.syteto.tv.ui.detail

/** Maps a list index to the key computed from the item at that index. */
class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Any?) -> Any? {
    /**
     * A non-Number index throws ClassCastException, and an out-of-range index throws from items.
     */
    override fun invoke(i: Any?): Any? = invoke((i as Number).toInt())

    fun invoke(i: Int): Any? = key(items[i])
}
