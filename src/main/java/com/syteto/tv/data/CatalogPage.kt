package com.syteto.tv.data

/** A page of catalog items, with paging info. */
data class CatalogPage(
    val items: List<HomeItem>,
    val page: Int,
    val totalPages: Int,
)
