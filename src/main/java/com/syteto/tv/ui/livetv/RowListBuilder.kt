package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.syteto.tv.data.LiveEvent
import com.syteto.tv.ui.online.GridContentTypeLambda
import com.syteto.tv.ui.online.GridItemContentTypeAccessor
import com.syteto.tv.ui.online.GridItemKeyAccessor
import com.syteto.tv.ui.online.ItemContentTypeAccessor
import com.syteto.tv.ui.online.ItemKeyAccessor
import com.syteto.tv.ui.online.NullContentTypeLambda
import com.syteto.tv.ui.online.OnlineLambdaRouter
import com.syteto.tv.ui.online.VideoGridItemContent
import com.syteto.tv.ui.online.VideoItemContent

/**
 * [kind] 0 handles a selected event; 1 and 2 fill a LazyRow with the list held in [rowsState].
 */
class RowListBuilder(
    val rowsState: MutableState<Any?>,
    val onSelect: (LiveEvent, List<GameTeamInfo>?) -> Unit,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Takes the two arguments in swapped order and always builds kind 0.
     */
    constructor(
        onSelect: (LiveEvent, List<GameTeamInfo>?) -> Unit,
        rowsState: MutableState<Any?>,
    ) : this(rowsState, onSelect, 0)

    override fun invoke(p1: Any?) {
        // Kind 0 needs p1 to be a LiveEvent. Kinds 1 and 2 need a LazyListIntervalContent and a
        // List in rowsState. Otherwise the casts throw.
        when (kind) {
            0 -> {
                val event = p1 as LiveEvent
                // An event with sources goes to onSelect with null team info; one without sources
                // is stored in rowsState as a tile.
                if (event.sources.isNotEmpty()) {
                    onSelect(event, null)
                } else {
                    // The key falls back from eventKey to eventId to name: with eventKey null and
                    // eventId "42" it is "event:42". A missing league gives an empty meta.
                    rowsState.value = LiveTile(
                        key = "event:${event.eventKey ?: event.eventId ?: event.name}",
                        title = event.name,
                        meta = event.league ?: "",
                        event = event,
                    )
                }
            }
            1 -> {
                // rowsState is read once, so the item count and every accessor share the same
                // list.
                val items = rowsState.value as List<*>
                val keyOf = OnlineLambdaRouter(5)
                val contentTypeOf = NullContentTypeLambda
                (p1 as LazyListIntervalContent).items(
                    items.size,
                    ItemKeyAccessor(keyOf, items),
                    ItemContentTypeAccessor(contentTypeOf, items),
                    ComposableLambdaImpl(-632812321, true, VideoItemContent(items, onSelect)),
                )
            }
            else -> {
                // Differs from kind 1 only in the key lambda, the content-type lambda and the grid
                // item content.
                val items = rowsState.value as List<*>
                val keyOf = OnlineLambdaRouter(6)
                val contentTypeOf = GridContentTypeLambda
                (p1 as LazyListIntervalContent).items(
                    items.size,
                    GridItemKeyAccessor(keyOf, items),
                    GridItemContentTypeAccessor(contentTypeOf, items),
                    ComposableLambdaImpl(-632812321, true, VideoGridItemContent(items, onSelect)),
                )
            }
        }
    }
}
