package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem

/** In-memory snapshot for the browse screen. */
data class Snapshot(
    val items: List<HomeItem>,
    val page: Int,
    val totalPages: Int,
    val scrollIndex: Int,
    val scrollOffset: Int,
    val cursor: String?,
    val stamp: Long = System.currentTimeMillis(),
)
