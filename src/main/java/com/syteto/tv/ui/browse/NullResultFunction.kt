/*
 * A shared function object that ignores its argument and returns null.
 */
package com.syteto.tv.ui.browse

object NullResultFunction : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
