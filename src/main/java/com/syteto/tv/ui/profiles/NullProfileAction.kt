package com.syteto.tv.ui.profiles

/**
 * A callback that ignores its argument and always returns null.
 */
object NullProfileAction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
