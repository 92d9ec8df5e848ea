/*
 * Returns null as the key for every item, whatever is passed in.
 */
package com.syteto.tv.ui.detail

object NullKeySelector : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
