/*
 * One loaded page of items with the total page count and an optional cursor.
 */
package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

data class ViewAllPage(
    val items: List<HomeItem>,
    val totalPages: Int,
    val cursor: String?,
)
