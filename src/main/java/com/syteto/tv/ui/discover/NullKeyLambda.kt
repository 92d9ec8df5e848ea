/*
 * A single shared key function that returns null for every item.
 */
package com.syteto.tv.ui.discover

private object NullKeyLambda : (MultimediaItem) -> Any? {
    override fun invoke(item: MultimediaItem): Any? = null
}
