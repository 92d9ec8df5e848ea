package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

/**
 * View-all destination payload.
 *
 * [isPeople] marks a list of people.
 */
data class ViewAllSpec(
  val title: String,
  val mediaType: String,
  val category: String,
  val genreId: Int? = null,
  val similarTmdbId: Int? = null,
  val term: String? = null,
  val isPeople: Boolean = false,
  val seedItems: List<HomeItem> = emptyList(),
  val railKey: String? = null,
  val surface: String = "home",
  val descriptorParams: Map<String, Any?> = emptyMap(),
)
