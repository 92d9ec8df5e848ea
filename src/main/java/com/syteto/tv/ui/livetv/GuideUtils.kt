/*
 * Helpers for the live TV guide grid. buildCells turns a channel's programmes into a gap-free row
 * of cells covering a time window. findFocusIndices and nearestCellIndex map a parsed focus key or
 * a time back to a row and cell in those rows. The remaining helpers compute progress, viewport
 * visibility, half-hour slot labels and layout constants.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.GuideProgramme
import format.formatSlot
import kotlin.math.abs

public val CHANNEL_LOGO_SIZE = 36f

/**
 * A key has the form "<id>:p:<number>" or "<id>:g:<number>". For example, "abc:p:100" splits at
 * ":p:" and gives text "abc" and number 100. A suffix that isn't a number gives null, and a key
 * that is blank or has neither marker gives null.
 */
public fun parseFocusKey(key: String): FocusOrigin? {
    if (key.isBlank()) return null
    val prog = key.indexOf(":p:")
    val gap = key.indexOf(":g:")
    return when {
        prog >= 0 && prog > gap -> FocusOrigin(key.substring(0, prog), key.substring(prog + 3).toLongOrNull(), null)
        gap >= 0 -> FocusOrigin(key.substring(0, gap), null, key.substring(gap + 3).toLongOrNull())
        else -> null
    }
}

/**
 * Example: start 1000, stop 2000 and now 1500 give 0.5. A time before start clamps to 0 and a time
 * after stop clamps to 1.
 */
public fun progressFraction(programme: GuideProgramme?, nowMs: Long): Float? {
    if (programme == null || programme.start <= 0 || programme.stop <= programme.start) return null
    return ((nowMs - programme.start).toFloat() / (programme.stop - programme.start)).coerceIn(0f, 1f)
}

/**
 * Returns -1 to -1 for no rows, and 0 to 0 for a missing origin or an unknown channel. Otherwise
 * it tries an exact programme start, then a gap containing gapStart, then the nearest cell.
 */
public fun findFocusIndices(rows: List<LiveTvRow>, origin: FocusOrigin?): Pair<Int, Int> {
    if (rows.isEmpty()) return -1 to -1
    val origin = origin ?: return 0 to 0
    val row = rows.indexOfFirst { it.channel.channel.id == origin.channelId }
    if (row < 0) return 0 to 0
    val cells = rows[row].cells
    if (cells.isEmpty()) return row to 0
    val prog = origin.programmeStart
    if (prog != null) {
        val c = cells.indexOfFirst { it.programme?.start == prog }
        if (c >= 0) return row to c
    }
    val gap = origin.gapStart
    if (gap != null) {
        val c = cells.indexOfFirst { it.programme == null && it.start <= gap && gap < it.end }
        if (c >= 0) return row to c
    }
    return row to nearestCellIndex(rows[row], prog ?: gap ?: 0L)
}

public fun buildCells(
    channel: ChannelEntry,
    programmes: List<GuideProgramme>?,
    windowStart: Long,
    windowEnd: Long,
): LiveTvRow {
    val real =
        (programmes ?: emptyList())
            .filterNot { it.fallback }
            .filter { it.stop > it.start && it.stop > windowStart && it.start < windowEnd }
            .sortedBy { it.start }
    // If no guide programmes overlap the window, the channel's now and next entries are used
    // instead.
    val spans =
        if (real.isNotEmpty()) real
        else listOfNotNull(channel.now, channel.next)
            .filterNot { it.fallback }
            .filter { it.stop > it.start && it.stop > windowStart && it.start < windowEnd }
            .sortedBy { it.stop }
    val cells = ArrayList<ProgrammeCell>()
    var cursor = windowStart
    var filledTo = windowStart
    // Overlapping spans are clipped against cursor. For window 0–100 with spans 20–50 and 40–120,
    // the result is a gap 0–20, 20–50, then 50–100, and the loop stops.
    for (programme in spans) {
        val end = programme.stop.coerceAtMost(windowEnd)
        if (end <= cursor) continue
        val start = programme.start.coerceAtLeast(cursor)
        if (start > cursor) cells += ProgrammeCell(null, cursor, start)
        cells += ProgrammeCell(programme, start, end)
        filledTo = end
        if (end >= windowEnd) break
        cursor = end
    }
    // Pads the tail with a gap, so cells always reach windowEnd.
    if (filledTo < windowEnd) cells += ProgrammeCell(null, filledTo, windowEnd)
    return LiveTvRow(channel, cells)
}

/**
 * Returns false when the item isn't laid out at all.
 */
public fun isItemFullyVisible(info: LazyListLayoutInfo, index: Int): Boolean {
    val item = info.visibleItemsInfo.firstOrNull { it.index == index } ?: return false
    return item.offset >= info.viewportStartOffset && item.offset + item.size <= info.viewportEndOffset
}

/**
 * Input is in seconds and formatSlot receives milliseconds. Start 0 gives 0, 1800000 and 3600000.
 */
public fun timeSlots(startSeconds: Long): List<String> = (0 until 3).map {
    formatSlot((startSeconds + it * 30L * 60L) * 1000L)
}

public val TILE_WIDTH = 132f

public val TILE_SPACING = 48f

public val SMALL_GAP = 28f

public val LARGE_GAP = 72f

/**
 * True only when data has loaded, there is at least one row, and every cell is a gap.
 */
public fun allRowsEmpty(visibleRows: List<LiveTvRow>, loaded: Boolean): Boolean =
    loaded && visibleRows.isNotEmpty() && visibleRows.all { row ->
        row.cells.all { it.programme == null }
    }

public fun nearestCellIndex(row: LiveTvRow?, timeMs: Long): Int {
    val cells = row?.cells ?: return 0
    if (cells.isEmpty()) return 0
    // If no cell contains the time, it picks the closest start; on a tie the earlier index wins.
    val overlap = cells.indexOfFirst { it.start <= timeMs && timeMs < it.end }
    if (overlap >= 0) return overlap
    var best = 0
    var bestDist = Long.MAX_VALUE
    cells.forEachIndexed { index, cell ->
        val dist = abs(cell.start - timeMs)
        if (dist < bestDist) {
            bestDist = dist
            best = index
        }
    }
    return best
}

/**
 * Example: 4000 becomes 3600.
 */
public fun floorToHalfHour(seconds: Long): Long = seconds / 1800L * 1800L

/**
 * 5400 seconds is the span of the three 30-minute labels from timeSlots.
 */
public fun addSlotOffset(seconds: Long): Long = seconds + 5400L

/**
 * Example: "KABC-TV News" gives group 1 "KABC-TV" and group 2 "News".
 */
public val CHANNEL_CODE_PATTERN: Regex =
    Regex("^([KW][A-Z]{2,3}(?:-(?:TV|DT|CD|LD))?)\\s+(.+)$")

public val CATEGORY_LABELS: List<String> =
    listOf("All", "Local", "Sports", "News", "Favourites")
