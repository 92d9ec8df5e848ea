/*
 * Gives every in-range index a null key; out-of-range indices throw.
 */
package com.syteto.tv.ui.livetv

internal class EmptyItemKey(private val items: List<Any?>) : (Int) -> Any? { override fun invoke(index: Int): Any? { items[index]; return null } }
