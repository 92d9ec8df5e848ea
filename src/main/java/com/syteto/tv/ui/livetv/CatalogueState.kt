package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveChannel2 as LiveChannel

/** Paged channel listing for one category. */
public data class CatalogueState(
  public val category: String = "",
  public val channels: List<LiveChannel> = emptyList(),
  public val page: Int = 0,
  public val total: Int = 0,
  public val totalPages: Int = 1,
  public val hasMore: Boolean = true,
  public val loading: Boolean = false,
  public val failed: Boolean = false,
  public val generation: Long = 0L,
)
