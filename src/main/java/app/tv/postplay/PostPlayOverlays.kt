package app.tv.postplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveEventTimes
import com.syteto.tv.data.PregameProgramme
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.ui.components.FocusRunner
import com.syteto.tv.ui.livetv.LiveTvComposables
import theme.LocalAppColors
import timeformat.TimeFormat

/** The post-play overlays of the player, and the live-event helpers the tip-off handling calls. */
object PostPlayOverlays {
    /** Whether [card] has not started yet (its status, start and stop, as the live home reads them). */
    @JvmStatic
    fun isUpcoming(card: LiveEventCard): Boolean = StreamUtils.eventStatus(card, System.currentTimeMillis()) == "UPCOMING"

    /**
     * The up-next card (PlayerBadgeContent draws it): [title] over [caption], a bar filled to
     * [value] of [maxValue], and "Play now" (with the [countdown] seconds left; focused as it
     * shows) and "Cancel".
     */
    @JvmStatic
    @Composable
    fun CountdownOverlay(
        title: String,
        value: Int,
        maxValue: Int,
        caption: String,
        countdown: Int,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        modifier: Modifier,
    ) {
        val colors = LocalAppColors.current
        val playFocus = remember { FocusRequester() }
        LaunchedEffect(Unit) { runCatching { playFocus.requestFocus() } }
        Column(
            modifier.width(360.dp).background(Color(0xE6101014), RoundedCornerShape(14.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, color = colors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(caption, color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, maxLines = 2)
            val fraction = if (maxValue > 0) (value.toFloat() / maxValue).coerceIn(0f, 1f) else 0f
            Box(Modifier.fillMaxWidth().height(4.dp).background(colors.surface, RoundedCornerShape(2.dp))) {
                Box(Modifier.fillMaxWidth(fraction).height(4.dp).background(colors.accent, RoundedCornerShape(2.dp)))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = onConfirm, modifier = Modifier.focusRequester(playFocus)) { Text("Play now ($countdown)") }
                Button(onClick = onCancel) { Text("Cancel") }
            }
        }
    }

    /**
     * The end card: "Did you enjoy [title]?" with the thumbs ([onThumbsUp] focused as it shows,
     * [onThumbsDown]) and "Not now" ([onNotNow]); with [hasNext], the next film of the collection,
     * [nextTitle], which [onOpenNext] opens.
     */
    @JvmStatic
    @Composable
    fun PostPlayFeedback(
        hasNext: Boolean,
        onThumbsUp: () -> Any?,
        onThumbsDown: () -> Any?,
        title: String,
        nextTitle: String,
        onNotNow: () -> Any?,
        onOpenNext: () -> Any?,
        modifier: Modifier,
    ) {
        val colors = LocalAppColors.current
        val upFocus = remember { FocusRequester() }
        LaunchedEffect(Unit) { FocusRunner(upFocus, 5).invoke() }
        Column(
            modifier.background(Color(0xE6101014), RoundedCornerShape(14.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("Did you enjoy $title?", color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = { onThumbsUp() }, modifier = Modifier.focusRequester(upFocus)) { Text("Thumbs up") }
                Button(onClick = { onThumbsDown() }) { Text("Thumbs down") }
                Button(onClick = { onNotNow() }) { Text("Not now") }
            }
            if (hasNext) {
                Text("Next in the collection", color = colors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Button(onClick = { onOpenNext() }) { Text(nextTitle) }
            }
        }
    }

    /** Whether [card] has not started yet at [now], in epoch seconds (the clock of the list drawing it, NowSecTicker's). */
    @JvmStatic
    fun isUpcomingAt(card: LiveEventCard, now: Long): Boolean = StreamUtils.eventStatus(card, now * 1000L) == "UPCOMING"

    /**
     * A game still to come in a row of games (RowItemContent draws it where [isUpcomingAt]): its
     * name, league and start time; OK runs [onOpen], which opens the game. [onPregame] plays one of
     * its pregame programmes; this version's cards carry none (LiveEventCard.pregame holds ids only
     * and no feed fills it), so the row offers none.
     */
    @JvmStatic
    @Composable
    fun EpgReminderRow(card: LiveEventCard, onOpen: () -> Unit, onPregame: (PregameProgramme) -> Unit, modifier: Modifier) {
        val start = LiveEventTimes.parseTime(card.startsAt)
        LiveTvComposables.GameSurface(card.name, listOfNotNull(card.league, start?.let { "Starts " + TimeFormat.clock(it) }).joinToString(" · "), onOpen, modifier.width(260.dp))
    }
}
