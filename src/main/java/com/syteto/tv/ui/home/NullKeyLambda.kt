/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.syteto.tv.ui.home

internal object NullKeyLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
