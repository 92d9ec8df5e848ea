/*
 * Gives every index a null content type, after reading that item.
 */
package com.syteto.tv.ui.detail

class ContentTypeLambda<T>(private val items: List<T>) : kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
