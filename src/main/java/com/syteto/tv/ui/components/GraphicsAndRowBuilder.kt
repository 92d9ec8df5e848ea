/*
 * A single-argument lambda object with two bodies, chosen by a kind fixed in its constructor. The
 * first fills a GraphicsLayerScope from two State<Float> values. The second emits lazy row items
 * for live search results with duplicate ids removed. Both constructors pack their inputs into the
 * same untyped fields, and each body casts them back to the types its own constructor stored, so a
 * receiver or kind mismatch ends in a ClassCastException.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import com.syteto.tv.ItemKeyLambda
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.ui.search.GridContentTypeLambda
import com.syteto.tv.ui.search.GridItemKeyLambda
import com.syteto.tv.ui.search.LiveChannelRailContent
import com.syteto.tv.ui.search.SearchUiState
import composebridge.ComposeBridge
import java.util.ArrayList
import java.util.HashSet

/**
 * kind 0: graphics layer block driven by two animated values.
 * kind 1: lazy row content listing the search results without duplicate ids.
 */
@Suppress("UNCHECKED_CAST")
class GraphicsAndRowBuilder : (Any?) -> Unit {
    /**
     * Set to 0 by the graphics constructor and to 1 by the search constructor; invoke runs the row
     * body for any non-zero value.
     */
    private val kind: Int
    private val offset: Float
    /**
     * The meaning of source, progress and scrollState depends on kind: Shape, animated State and
     * second State for kind 0; SearchUiState, selection callback and FocusRequester for kind 1.
     */
    private val source: Any
    private val progress: Any
    private val scrollState: Any

    constructor(offset: Float, shape: Shape, progress: State<Float>, scrollState: State<Float>) {
        kind = 0
        this.offset = offset
        this.source = shape
        this.progress = progress
        this.scrollState = scrollState
    }

    constructor(
        state: SearchUiState,
        onSelect: (LiveChannel) -> Unit,
        offset: Float,
        focusRequester: FocusRequester,
    ) {
        kind = 1
        this.source = state
        this.progress = onSelect
        this.offset = offset
        this.scrollState = focusRequester
    }

    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> grExpressionBody(receiver)
            else -> searchBodyLiveRow(receiver)
        }
    }

    private fun grExpressionBody(receiver: Any?) {
        val graphicsLayerScopeObj = receiver as GraphicsLayerScope
        // The same progress value drives both alpha and scaleX, so 0.5 gives half opacity and half
        // horizontal scale together.
        val progressVal = (progress as State<Float>).value
        graphicsLayerScopeObj.alpha = progressVal
        graphicsLayerScopeObj.scaleX = (progress as State<Float>).value
        // The shift is left and grows with the second state, e.g. offset 40 and value 0.25 give
        // translationX -10.
        graphicsLayerScopeObj.translationX = -offset * (scrollState as State<Float>).value
        graphicsLayerScopeObj.shape = source as Shape
    }

    private fun searchBodyLiveRow(receiver: Any?) {
        val lazyRowScopeObj = receiver as LazyListScope
        val state = source as SearchUiState
        // Keeps the first channel for each id and preserves result order, e.g. results [a, b, a2]
        // where a2 shares a's id give [a, b].
        val distinctIds = HashSet<String>()
        val liveChannels = ArrayList<LiveChannel>()
        for (item in state.liveResults) {
            val liveChannel = item as LiveChannel
            if (distinctIds.add(liveChannel.id)) {
                liveChannels.add(item)
            }
        }
        val items = liveChannels
        // Count, key, content type and item content all read the same deduplicated list, so index
        // i names the same channel in each.
        lazyRowScopeObj.items(
            count = items.size,
            key = GridItemKeyLambda(
                ItemKeyLambda(24),
                items
            ),
            contentType = GridContentTypeLambda(items),
            itemContent = ComposeBridge.content(composableLambdaInstance(
                -1091073711,
                true,
                LiveChannelRailContent(
                    items,
                    progress as (LiveChannel) -> Unit,
                    offset,
                    state,
                    scrollState as FocusRequester
                )
            ))
        )
    }
}
