package com.syteto.tv.ui.detail

/**
 * Ignores its argument and returns null for every input.
 */
object NullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(episode: Any?): Nothing? {
        return null
    }
}
