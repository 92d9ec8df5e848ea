/*
 * Computes the guide window from nowSeconds and loads schedules under a signature of the lineup
 * and the window. Each lineup entry then becomes a row of cells, and the screen shows a header, a
 * time-slot ruler and a LazyColumn whose item content comes from ChangePlan. Several pieces of
 * state are shared across the calls. The schedules map and fetchFailed are filled by the loader.
 * The requests map of focus requesters is used by both FocusCellLauncher and the rows.
 * focusedIndex is set through the rows and read by the details callback. Focus first lands on the
 * first row's cell nearest now, once data is in.
 */
package guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.GuideProgramme
import com.syteto.tv.ui.livetv.ChangePlan
import com.syteto.tv.ui.livetv.ChannelBackground
import com.syteto.tv.ui.livetv.FocusCellLauncher
import com.syteto.tv.ui.livetv.HeaderChip
import com.syteto.tv.ui.livetv.LiveTileItem
import com.syteto.tv.ui.livetv.LiveTvScheduleLoader
import com.syteto.tv.ui.livetv.LiveTvViewModel
import com.syteto.tv.ui.livetv.SecondaryTextColor
import com.syteto.tv.ui.livetv.TILE_WIDTH
import com.syteto.tv.ui.livetv.addSlotOffset
import com.syteto.tv.ui.livetv.buildCells
import com.syteto.tv.ui.livetv.floorToHalfHour
import com.syteto.tv.ui.livetv.nearestCellIndex
import com.syteto.tv.ui.livetv.timeSlots
import org.json.JSONObject
import overscan.LocalOverscan
import timeformat.TimeFormat

/**
 * The guide panel of the Live TV screen (its Guide chip): the lineup's channels with their
 * programmes from the current half hour for 90 minutes (LiveTvScheduleLoader on
 * GET /api/live/guide/window), one ChangePlan row each. OK on a programme on now plays its
 * channel; on one still to come it opens its details ([onTile]), whose Remind me sets the
 * programme's reminder. The header's Live TV goes back to the live home.
 */
@Composable
fun LiveGuide(
    vm: LiveTvViewModel,
    lineup: List<ChannelEntry>,
    nowSeconds: Long,
    onPlayChannel: (ChannelEntry) -> Unit,
    focusRail: Int,
    onTile: (LiveTileItem, Boolean) -> Unit,
    onBack: () -> Unit,
    onBrowse: () -> Unit,
    onArea: () -> Unit,
) {
    // This is recomputed on every composition, and the window moves only when the floored value
    // changes, which in turn changes the signature below.
    val windowStart = floorToHalfHour(nowSeconds)
    val windowEnd = addSlotOffset(windowStart)
    val schedules = remember { mutableStateOf<Map<String, List<GuideProgramme>>>(emptyMap()) }
    val fetchFailed = remember { mutableStateOf(false) }
    val generation = remember { mutableIntStateOf(0) }
    // The signature is the channel ids in order, then "@" and the window start, for example
    // "a,b@1800". Reordering the lineup or moving to a new window starts a fresh load, while an
    // unchanged lineup and window keep the running one.
    val signature = lineup.joinToString(",") { it.channel.id } + "@" + windowStart
    // When the signature changes, the previous loader's coroutine is cancelled before the new one
    // starts.
    LaunchedEffect(signature) {
        LiveTvScheduleLoader(signature, lineup, generation, vm, windowStart, schedules, fetchFailed)(this)
    }
    // Rows are rebuilt only when the lineup, the loaded map or the window changes. A channel
    // missing from the map is passed a null schedule.
    val rows = remember(lineup, schedules.value, windowStart) {
        lineup.map { buildCells(it, schedules.value[it.channel.id], windowStart, windowEnd) }
    }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Remembered without keys, so the requesters outlive rebuilt rows. The map is shared with
    // GuideRow's getOrPut and with FocusCellLauncher.
    val requests = remember { LinkedHashMap<String, FocusRequester>() }
    val topBar = remember { FocusRequester() }
    // Holds (row index, cell index) of the focused cell, and stays null until any cell has taken
    // focus.
    val focusedIndex = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Rebuilt whenever rows changes, so it always targets the current rows.
    val focusCell = remember(rows) { FocusCellLauncher(rows, scope, listState, requests) }

    // Focus starts on the programme on now of the first row once the programmes are in.
    LaunchedEffect(rows.isNotEmpty(), schedules.value.isNotEmpty()) {
        // The effect is keyed on two booleans, so it reruns only when either one flips. It does
        // nothing while there are no rows.
        val first = rows.firstOrNull() ?: return@LaunchedEffect
        // Focus is set only while nothing has been focused yet, so a later reload never pulls
        // focus away from the user. getOrNull also covers an out-of-range index from
        // nearestCellIndex.
        if (focusedIndex.value == null) first.cells.getOrNull(nearestCellIndex(first, nowSeconds))?.let { focusCell(0, it) }
    }

    // Only the top, start and end overscan insets are applied; no bottom padding is added.
    val insets = LocalOverscan.current
    Column(
        modifier = Modifier.fillMaxSize().background(ChannelBackground).padding(top = insets.top, start = insets.start, end = insets.end),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Guide", modifier = Modifier.weight(1f), color = Color.White, fontSize = 20.sp)
            // The Live TV chip carries topBar, the target when up is pressed on the first row.
            HeaderChip("Live TV", onBack, Modifier.focusRequester(topBar))
            HeaderChip("Browse all", onBrowse)
            HeaderChip("\u2699", onArea)
        }
        Row {
            // This 184 dp is GuideRow's 180 dp channel column plus its 4 dp spacing.
            Spacer(Modifier.width(184.dp))
            // Each label is TILE_WIDTH wide, the same width GuideRow gives a half-hour cell.
            timeSlots(windowStart).forEach { Text(it, modifier = Modifier.width(TILE_WIDTH.dp), color = SecondaryTextColor, fontSize = 13.sp) }
        }
        // The message shows only when a fetch failed and nothing has been loaded. A failure after
        // an earlier success leaves the old programmes on screen without it.
        if (fetchFailed.value && schedules.value.isEmpty()) {
            Text("Guide unavailable", color = SecondaryTextColor, fontSize = 15.sp)
        }
        val item = ChangePlan(
            rows, rows, nowSeconds, vm, requests, topBar, scope, listState,
            { index -> rows.getOrNull(index)?.let { onPlayChannel(it.channel) } },
            { row, _ ->
                val programme = focusedIndex.value?.let { row.cells.getOrNull(it.second)?.programme }
                // The focused pair's cell index is looked up in the row that was passed in. With
                // nothing focused, or an index past that row's cells, nothing opens.
                if (programme != null) onTile(programmeTile(row.channel, programme), false)
            },
            focusedIndex,
        )
        @Suppress("UNCHECKED_CAST")
        LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Items are keyed by channel id, and LazyColumn rejects duplicate keys, so the lineup
            // must not hold the same channel id twice.
            items(rows.size, key = { rows[it].channel.channel.id }, itemContent = item as @Composable LazyItemScope.(Int) -> Unit)
        }
    }
}

/** A programme still to come as a tile of the detail sheet: its channel, its time and its airing (for Remind me). */
private fun programmeTile(entry: ChannelEntry, programme: GuideProgramme): LiveTileItem = LiveTileItem(
    key = entry.channel.id + ":" + programme.start,
    title = programme.title,
    meta = entry.channel.name + " · " + TimeFormat.clock(programme.start * 1000),
    image = programme.image,
    channel = entry,
    episode = JSONObject()
        .put("channel_id", entry.channel.id)
        .put("channel_name", entry.channel.name)
        .put("title", programme.title)
        .put("start", programme.start)
        .put("stop", programme.stop),
)
