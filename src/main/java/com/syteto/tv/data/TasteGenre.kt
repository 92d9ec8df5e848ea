package com.syteto.tv.data

/** One liked genre: its id, display name and the ids that match it. */
data class TasteGenre(val id: Int, val name: String, val matchingIds: List<Any?>)
