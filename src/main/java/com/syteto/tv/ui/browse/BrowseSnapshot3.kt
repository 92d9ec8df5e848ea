/*
 * Immutable record of browse items, current and total pages, and scroll position.
 */
package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

data class BrowseSnapshot(
  val items: List<HomeItem>,
  val page: Int,
  val totalPages: Int,
  val scrollIndex: Int,
  val scrollOffset: Int,
)
