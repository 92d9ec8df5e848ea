/*
 * Lays out the guide body. It turns the width left beside the channel column into a scale of
 * pixels per time unit. It then draws the timeline header and fills a LazyColumn with rows built
 * by epgChannelRows. The row builder is remembered, so it is rebuilt only when its inputs change.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.LiveChannel

class EpgChannelListContent(
    val cellWidth: Float,
    val headerHeight: Float,
    val listState: LazyListState,
    val channels: List<LiveChannel>,
    val programsByChannel: Map<String, List<EpgProgram>>,
    val expandedIds: Set<String>,
    val onChannelClick: (LiveChannel) -> Unit,
    val startMillis: Long,
    val endMillis: Long,
    val timelineWidth: Long,
    val onProgramClick: (EpgProgram) -> Unit,
    val showTimeline: Boolean,
    val focusRequester: FocusRequester,
    val selectedIds: Set<String>,
    val onFocusChanged: (LiveChannel, EpgProgram, Boolean, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The channel column width is subtracted first, so the scale covers only the timeline
        // area.
        val timelineAreaWidthPx = with(LocalDensity.current) {
            (scope.maxWidth - CHANNEL_COLUMN_WIDTH).toPx()
        }
        // With 1200 px of timeline area and a cellWidth of 600, this gives 2 pixels per unit.
        val pixelsPerMillis = timelineAreaWidthPx / cellWidth
        val bodyScrollModifier = Modifier.fillMaxHeight(1f)
        
        EpgTimelineHeader(headerHeight, bodyScrollModifier)
        
        // Row content is rebuilt only when one of its inputs changes
        val rowLambda = remember(channels, programsByChannel, expandedIds, onChannelClick, startMillis, endMillis, pixelsPerMillis, timelineWidth, onProgramClick, showTimeline, focusRequester, selectedIds, onFocusChanged) {
            epgChannelRows(channels, expandedIds, onChannelClick, startMillis, endMillis, pixelsPerMillis, timelineWidth, onProgramClick, showTimeline, focusRequester, selectedIds, onFocusChanged, programsByChannel)
        }
        
        // Passing the caller's listState keeps the scroll position outside this composable.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = 10.dp, bottom = 6.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            content = rowLambda
        )
    }
}
