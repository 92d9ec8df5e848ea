/*
 * Maps an index to key(index, items[index]), so an index outside items throws from get.
 */
package com.syteto.tv.ui.livetv

class IndexedItemLambda(
        private val key: Function2<Int, Any?, Any?>,
        private val items: List<*>
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return key.invoke(p1, items.get(p1))
    }
}
