/*
 * Turns a key function of index and item into a key lookup by index.
 */
package com.syteto.tv.ui.detail

class ItemKeyLambda3<T>(private val key: Function2<Int, T, Any?>, private val items: List<T>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }
}
