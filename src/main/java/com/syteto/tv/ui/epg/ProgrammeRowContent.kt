/*
 * Lays out one channel's programmes as cells across the window from startMillis to endMillis.
 * Programmes that overlap the window are sorted with GuideComparator(1) and clipped to the window
 * and to the next programme's start. Each remaining segment becomes a GuideCells.programmeCell
 * positioned by its share of the row width. When no segment survives, one full-width placeholder
 * cell shows the channel name after QualitySuffixStripper. Times are in seconds: they are
 * multiplied by 1000 only when formatted.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.layout.A_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import com.syteto.tv.LambdaAdapter
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.data.GuideProgramme
import com.syteto.tv.ui.components.IntCallbackInvoker
import com.syteto.tv.ui.livetv.QualitySuffixStripper
import guide.GuideCells
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ProgrammeRowContent(
    private val channel: GuideChannel,
    private val startMillis: Long,
    private val endMillis: Long,
    private val selected: Boolean,
    private val focused: (GuideProgramme?) -> Unit,
    private val focusedProgrammeId: () -> Unit,
    private val windowEnd: Long,
) : (A_2, n_2, Int) -> Unit {
    override fun invoke(scope: A_2, composer: n_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as u_2).g(scope)) 4 else 2
        }
        if ((dirty and 19) == 18 && (composer as u_2).C()) {
            composer.S()
            return
        }
        val rowWidth = scope.b()
        val ch = channel

        // A programme passes only if it overlaps the window. With window 150–300, a show from 100
        // to 200 is kept, but one ending exactly at 150 is not.
        val airtime = ch.programmes.filter { p ->
            p.stop > startMillis && p.start < endMillis
        }.sortedWith(GuideComparator(1))

        // Clip each programme to the visible window and to the start of the next one
        val ivory = ArrayList<Triple<GuideProgramme, Long, Long>>()
        airtime.forEachIndexed { index, current ->
            val next = airtime.getOrNull(index + 1)
            val lift = current.start.coerceAtLeast(startMillis)
            val swing = current.stop.coerceAtMost(endMillis)
            // Example with window 0–100 and programme 10–60 followed by one starting at 50: lift
            // is 10, swing 60 and stomp 50. The segment becomes 10–50, so overlapping listings
            // never draw on top of each other.
            val stomp = if (next != null) {
                next.start.coerceIn(startMillis, endMillis)
            } else {
                endMillis
            }
            val guitar = minOf(swing, stomp)
            // Segments with zero or negative length are dropped. This happens when the next
            // programme starts at or before this one's clipped start.
            val segment = if (guitar > lift) Triple(current, lift, guitar) else null
            if (segment != null) {
                ivory.add(segment)
            }
        }

        // With no visible segment, the placeholder cell is drawn at offset 0 with the full
        // rowWidth and the playing flag set to true.
        if (ivory.isEmpty()) {
            val composerImpl = composer as u_2
            composerImpl.Y(-385732283)
            val dotdotdot = QualitySuffixStripper.stripQualitySuffix(ch.name)

            composerImpl.Y(2065778311)
            val clickChanged = composerImpl.g(focused)
            var lime = composerImpl.M()
            if (clickChanged || lime == androidx.compose.runtime.m_2.a) {
                // The placeholder callback wraps focused with 3 and is rebuilt only when focused
                // is reported changed.
                lime = IntCallbackInvoker(focused, 3)
                composerImpl.j0(lime)
            }
            @Suppress("UNCHECKED_CAST")
            val vicViperWtf = lime as () -> Unit
            composerImpl.p(false)

            GuideCells.programmeCell(
                dotdotdot, null, true, null, 0f, rowWidth, null, selected,
                vicViperWtf, focusedProgrammeId, composerImpl, 28080
            )
            composerImpl.p(false)
        } else {
            val composerImpl = composer as u_2
            composerImpl.Y(-385262478)
            for ((programme, startMs, endStompMs) in ivory) {
                // A programme counts as playing when windowEnd falls in [start, stop). Only a
                // playing programme gets a progress fraction.
                val isPlaying = programme.start <= windowEnd && windowEnd < programme.stop
                val inMillis = programme.start * 1000L
                val timezone = TimeZone.getDefault()
                // A new formatter in the device time zone is built for each programme. "h:mm"
                // gives 12-hour labels such as 9:30, with no AM/PM marker.
                val format: DateFormat = SimpleDateFormat("h:mm", Locale.US)
                format.timeZone = timezone
                val badgeText = format.format(Date(inMillis))

                val progress: Float? = if (isPlaying) {
                    EpgLayoutConstants.fractionBetween(windowEnd, programme.start, programme.stop)
                } else {
                    null
                }

                val f = startMillis
                val g = endMillis
                // Offset and width use the clipped segment ends, not the programme's own times.
                // Both are fractions of the window scaled by rowWidth, and the width is the
                // difference of the two fractions.
                val startFrac = EpgLayoutConstants.fractionBetween(startMs, f, g) * rowWidth
                val widthFrac = (EpgLayoutConstants.fractionBetween(endStompMs, f, g) -
                    EpgLayoutConstants.fractionBetween(startMs, f, g)) * rowWidth

                composerImpl.Y(426115235)
                // Each programme's callback is rebuilt when either focused or the programme is
                // reported changed; the or evaluates both checks.
                val nest = composerImpl.g(focused) or composerImpl.i(programme)
                var d = composerImpl.M()
                if (nest || d == androidx.compose.runtime.m_2.a) {
                    d = LambdaAdapter(focused, 5, programme)
                    composerImpl.j0(d)
                }
                @Suppress("UNCHECKED_CAST")
                val dDM = d as () -> Unit
                composerImpl.p(false)

                GuideCells.programmeCell(
                    programme.title, badgeText, isPlaying, progress, startFrac, widthFrac, null, selected,
                    dDM, focusedProgrammeId, composerImpl, 0
                )
            }
            composerImpl.p(false)
        }
    }
}
