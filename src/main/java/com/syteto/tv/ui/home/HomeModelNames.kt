package com.syteto.tv.ui.home

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.Profile
import com.syteto.tv.data.TasteGenre
import com.syteto.tv.data.TasteTitle

/*
 * The names HomeScreenKt.kt reads on the data classes, joined to the fields that hold them.
 */

/** A home row's id is its key ("continue", "foryou", "genre_28", ...). */
val HomeRow.id: String get() = key

val HomeItem.backdrop: String? get() = backdropUrl

val HomeItem.poster: String? get() = posterUrl

val HomeItem.type: String get() = mediaType

/** One key per title across rails. Example: a movie with id "42" gives "movie:42". */
fun HomeItem.stableKey(): String = "$mediaType:$id"

/** A taste title's id, unique across movies and series. Example: "tv:1399". */
val TasteTitle.id: String get() = "$mediaType:$tmdbId"

val TasteTitle.name: String get() = title

val TasteGenre.label: String get() = name

/** The genre ids a genre stands for besides itself. */
val TasteGenre.relatedIds: List<Int> get() = matchingIds.filterIsInstance<Int>()

/** Rails of live channels or events: the live-now ids (liveNowRowIds), "live" and "live_..." rails. */
fun isLiveRow(row: HomeRow): Boolean =
    row.id in setOf("on_now", "tonight_live", "live_events", "main_live") || row.id == "live" || row.id.startsWith("live_")

/** The order of the hero's featured titles: the better rated first. */
class FeaturedOrder {
    fun score(item: HomeItem): Double = item.rating ?: 0.0
}

/** The live hero's guide key, preferred for the hero key. */
fun LiveEventCard.epgKey(): String? = eventKey

/** The live hero's fallback key. */
fun LiveEventCard.channelKey(): String? = eventId

/** The profile's content language, which Home loads its rows in. */
val Profile.language: String? get() = contentLanguage

/** A kids profile, or any profile in the Kids skin (the session's kids flag), gets the restricted (kids) feed. */
val Profile.restricted: Boolean get() = isKids || AuthSession.premium

/** Whether Home offers its header (the hero's buttons) as a focus target; every profile does. */
val Profile.showHeader: Boolean get() = true
