/*
 * Turns a per-item key function into a lookup by list index, returning the key of items[index].
 */
package com.syteto.tv.ui.home

import kotlin.jvm.internal.Lambda

class ItemKeyMapper2(private val key: (Any?) -> Any?, private val items: List<*>) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
