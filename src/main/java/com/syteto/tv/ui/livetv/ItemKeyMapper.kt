/*
 * Derives a lazy-list key from each index and its item.
 */
package com.syteto.tv.ui.livetv

internal class ItemKeyMapper(private val key: (Int, Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? { override fun invoke(index: Int): Any? = key(index, items[index]) }
