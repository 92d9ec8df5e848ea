package com.syteto.tv.ui.online

// Default content type: no type for any item
object NullItemFunction : (Any?) -> Nothing? {
    /**
     * Every item gets the same null result, so all items share one type.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Nothing? = null
}
