/*
 * Turns a list index into a key by passing the index and its item to key.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.HomeItem

class ItemKeyProvider(
    private val key: (Int, HomeItem) -> Any,
    private val items: List<HomeItem>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
