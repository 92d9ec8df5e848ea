/*
 * One callable with three behaviours chosen by kind. For kind 0, p1 is an event card. An event
 * with sources goes straight to onSelect with no team list. Otherwise it is wrapped in a LiveTile
 * written to rowsState. For kinds 1 and 2, p1 is a LazyListScope and rowsState must hold a list of
 * videos. That list is registered as items whose content calls onSelect.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.online.NullItemTypeLambda
import com.syteto.tv.ui.online.ItemContentTypeMapper3
import com.syteto.tv.ui.online.ItemKeyMapper3
import com.syteto.tv.ui.online.ItemContentTypeAccessor
import com.syteto.tv.ui.online.ItemKeyAccessor
import com.syteto.tv.ui.online.NullContentTypeLambda
import com.syteto.tv.ui.online.OnlineLambdaRouter
import com.syteto.tv.ui.online.VideoGridItemContent
import com.syteto.tv.ui.online.VideoItemContent
import composebridge.ComposeBridge

/**
 * [kind] 0 handles a selected event; 1 and 2 fill a LazyRow with the list held in [rowsState].
 */
class RowListBuilder(
    val rowsState: MutableState<Any?>,
    val onSelect: (LiveEventCard, List<GameTeamInfo>?) -> Unit,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Swapped argument order with kind fixed at 0.
     */
    constructor(
        onSelect: (LiveEventCard, List<GameTeamInfo>?) -> Unit,
        rowsState: MutableState<Any?>,
    ) : this(rowsState, onSelect, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any other type here throws ClassCastException.
                val event = p1 as LiveEventCard
                if (event.sources.isNotEmpty()) {
                    onSelect(event, null)
                } else {
                    // The key falls back from eventKey to eventId to name. For example, a null
                    // eventKey and eventId "42" give "event:42". A missing league gives an empty
                    // meta.
                    rowsState.value = LiveTile(
                        key = "event:${event.eventKey ?: event.eventId ?: event.name}",
                        title = event.name,
                        meta = event.league ?: "",
                        event = event,
                    )
                }
            }
            // rowsState must hold a List at this point. A LiveTile written by kind 0 would fail
            // the cast.
            1 -> {
                val items = rowsState.value as List<*>
                // The item list and key mapper are shared by the key and content-type accessors,
                // so both index the same snapshot.
                val keyOf = OnlineLambdaRouter(5)
                val contentTypeOf = NullContentTypeLambda
                (p1 as LazyListScope).items(
                    items.size,
                    ItemKeyAccessor(keyOf as (Any) -> Any, items as List<Any>),
                    ItemContentTypeAccessor(contentTypeOf, items),
                    ComposeBridge.content(composableLambdaInstance(-632812321, true, VideoItemContent(items as List<YoutubeVideo>, onSelect as (Any?, Any?) -> Unit))),
                )
            }
            else -> {
                // Reached for any kind other than 0 and 1. It renders the same list with the grid
                // item content.
                val items = rowsState.value as List<*>
                val keyOf = OnlineLambdaRouter(6)
                val contentTypeOf = NullItemTypeLambda
                (p1 as LazyListScope).items(
                    items.size,
                    ItemKeyMapper3(keyOf as (Any) -> Any, items as List<Any>),
                    ItemContentTypeMapper3(contentTypeOf, items),
                    ComposeBridge.content(composableLambdaInstance(-632812321, true, VideoGridItemContent(items as List<YoutubeVideo>, onSelect as (Any?, Any?) -> Unit))),
                )
            }
        }
    }
}
