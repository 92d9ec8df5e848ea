/*
 * Turns a per-item content-type function into a lookup by list index, returning the type of
 * items[index].
 */
package com.syteto.tv.ui.home

import kotlin.jvm.internal.Lambda

class ContentTypeMapper2(private val contentType: (Any?) -> Any?, private val items: List<*>) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
