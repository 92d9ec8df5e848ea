/*
 * Draws one guide row as a 180 dp channel header followed by one clickable Surface per cell, each
 * as wide as its clipped span. Each cell's FocusRequester lives in the caller's shared requests
 * map, under a key built from the cell and its channel id, so the requester survives recomposition
 * and other code can focus a cell by its key. For every cell the function builds a
 * KeyNavigationHandler and a ChannelSelectAction from the row, its index, all rows and the
 * callbacks, and casts them to the function types that Surface expects. Focus reports its (row,
 * cell) position upward, and the whole body runs inside ComposeBridge.run with the composer and
 * changed flags it is given.
 */
package guide

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.GuideProgramme
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.MyChannel
import com.syteto.tv.ui.livetv.AccentColor
import com.syteto.tv.ui.livetv.ChannelLogo
import com.syteto.tv.ui.livetv.ChannelSelectAction
import com.syteto.tv.ui.livetv.FocusBorderColor
import com.syteto.tv.ui.livetv.KeyNavigationHandler
import com.syteto.tv.ui.livetv.LiveTvRow
import com.syteto.tv.ui.livetv.LiveTvViewModel
import com.syteto.tv.ui.livetv.ProgrammeCell
import com.syteto.tv.ui.livetv.SecondaryTextColor
import com.syteto.tv.ui.livetv.TILE_WIDTH
import com.syteto.tv.ui.livetv.TileColor
import composebridge.ComposeBridge
import timeformat.TimeFormat

/**
 * One channel's row of the Live TV guide panel (ChangePlan's item), in the compiled form ChangePlan
 * calls it: the channel, then its cells, each as wide as its span ([TILE_WIDTH] a half hour). OK on
 * a cell goes through ChannelSelectAction (a programme on now or an empty cell plays the channel,
 * [onPlay]; one still to come opens its details, [onDetails]); the arrows move through
 * KeyNavigationHandler (up from the first row to [topBar]).
 */
object GuideRowKt {
    @JvmStatic
    fun GuideRow(
        row: LiveTvRow,
        rows: List<LiveTvRow>,
        index: Int,
        now: Long,
        focused: Pair<Int, Int>?,
        vm: LiveTvViewModel,
        requests: MutableMap<String, FocusRequester>,
        topBar: FocusRequester,
        onFocusCell: (Int, ProgrammeCell) -> Unit,
        onFocusedIndexChange: (Int, Int) -> Unit,
        onPlay: (Int) -> Unit,
        onDetails: (LiveTvRow, FocusRequester) -> Unit,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.run(composer, changed) {
        // Every cell uses fillMaxHeight, so each one takes this row's 64 dp height.
        Row(
            modifier = Modifier.height(64.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 180 dp header plus the outer row's 4 dp spacing add up to the 184 dp spacer in
            // LiveGuide's time header, which lines the slot labels up with the cells.
            Row(modifier = Modifier.width(180.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                ChannelLogo(row.channel, Modifier.size(36.dp))
                // The name is cut to one ellipsized line, so a long name cannot change the row's
                // height.
                Text(row.channel.channel.name, color = Color.White, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // getOrPut creates a requester only the first time a key is seen and reuses it
            // afterwards. Two cells that produce the same key would share one requester.
            row.cells.forEachIndexed { cellIndex, cell ->
                val requester = requests.getOrPut(cell.cacheKeyFor(row.channel.channel.id)) { FocusRequester() }
                val programme = cell.programme
                // The start bound is inclusive and the stop bound exclusive, in the same unit as
                // now. For example, with start 1000 and stop 2800, now = 2800 is no longer on air.
                // A cell with no programme is never on air.
                val onAir = programme != null && programme.start <= now && now < programme.stop
                // The lambda ignores its channel and programme arguments and always opens details
                // for this row, passing this cell's requester.
                val details = { _: MyChannel, _: GuideProgramme -> onDetails(row, requester) }
                // The move callback does nothing when the target row or cell is out of range, for
                // example row -1 above the first row, because getOrNull returns null.
                val keys = KeyNavigationHandler(
                    cellIndex, row, { r: Int, c: Int -> rows.getOrNull(r)?.cells?.getOrNull(c)?.let { onFocusCell(r, it) } },
                    index, topBar, rows, cell, details,
                )
                // The width is TILE_WIDTH times the clipped seconds over 1800, a half hour. A
                // 45-minute clip (2700 s) is therefore 1.5 tiles wide, and a zero-length clip is 0
                // dp wide. The casts to function types are unchecked, hence the suppression.
                @Suppress("UNCHECKED_CAST")
                Surface(
                    onClick = ChannelSelectAction(cell, { _: LiveChannel2 -> onPlay(index) }, row, now, details) as () -> Unit,
                    modifier = Modifier
                        .width((TILE_WIDTH * (cell.clipStop - cell.clipStart) / 1800f).dp)
                        .fillMaxHeight()
                        .focusRequester(requester)
                        .onFocusChanged { if (it.isFocused) onFocusedIndexChange(index, cellIndex) }
                        .onKeyEvent(keys as (KeyEvent) -> Boolean),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (onAir) AccentColor else TileColor,
                        focusedContainerColor = AccentColor,
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                    border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, FocusBorderColor))),
                ) {
                    Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp)) {
                        // A cell without a programme shows an empty title and no time line.
                        Text(programme?.title ?: "", color = Color.White, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        if (programme != null) {
                            // start and stop are in seconds and are multiplied by 1000 to get the
                            // milliseconds that TimeFormat.clock takes.
                            Text(
                                TimeFormat.clock(programme.start * 1000) + " – " + TimeFormat.clock(programme.stop * 1000),
                                color = SecondaryTextColor, fontSize = 11.sp, maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}
