/*
 * Returns null for every argument and never reads the argument.
 */
package com.syteto.tv.ui.online

object NullItemTypeLambda : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
