package com.syteto.tv.data

/**
 * kidSafeHomeRows keeps these rows in order and returns the first survivors.
 */
data class HomeResponse(
    val rows: List<HomeRow>,
)
