@file:JvmName("PlayerScreenKt")
@file:JvmMultifileClass

package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.media3.common.Player
import kotlinx.coroutines.flow.FlowCollector

/*
 * Small pieces of the player screen its lambda files call by name: focus hand-overs, the live-edge
 * label and the credits start.
 */

/** A focus change forwarded as it is: [focused] follows the focus; the index stays. */
internal fun updateFocusState(index: MutableIntState, focused: MutableState<Boolean>, focusState: FocusState) {
    focused.value = focusState.isFocused
}

/** The rating prompt's second choice (thumbs down) takes the highlight when it gains the focus. */
fun applyRatingFocus(focusState: MutableIntState, fs: FocusState): Any {
    if (fs.isFocused) focusState.intValue = 2
    return Unit
}

/** The rating prompt's third choice (not now) takes the highlight when it gains the focus. */
fun onRatingFocusChanged(focusState: MutableIntState, fs: FocusState): Any {
    if (fs.isFocused) focusState.intValue = 3
    return Unit
}

/**
 * The live-edge label from (position, buffered) pairs: "LIVE" within 15 s of the live edge (the
 * live window's end, or the buffered position), else how far behind ("-0:45").
 */
internal fun liveEdgeBadgeSink(label: MutableState<String?>, player: Player): FlowCollector<Pair<Long, Long>> =
    FlowCollector { (position, buffered) ->
        val edge = player.duration.takeIf { it > 0 } ?: buffered
        val behind = (edge - position).coerceAtLeast(0L)
        label.value = if (behind <= 15_000L) "LIVE" else "-" + formatTime(behind)
    }

/**
 * Follows the positions the screen plays through (CreditsStartMonitor) and keeps [creditsStartMs]
 * at where the credits start: the title's credits mark when its marks name one, else 12 s before
 * the end once the length is known (0 while neither is known). Live items have none.
 */
class CreditsStartCollector(
    private val state: PlayerScreenState,
    private val item: com.syteto.tv.data.PlaybackSession,
    private val creditsStartMs: MutableState<Long>,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (item.isLive) return
        val mark = state.segments.value?.creditsStart
        val duration = state.duration.longValue
        creditsStartMs.value = when {
            mark != null -> (mark * 1000).toLong()
            duration > 0L -> (duration - 12_000L).coerceAtLeast(0L)
            else -> 0L
        }
    }
}

/*
 * The candidate lookups IndexSelector hands the next-candidate pick, by index into [items] (the
 * source URLs).
 */

/** The first candidate at or after [index] not tried yet. */
fun findNextUntriedIndex(items: List<String>, state: PlayerScreenState, index: Int): Int? =
    (index until items.size).firstOrNull { it !in state.failedUrls.value }

/** Whether the candidate at [index] was tried already (the pick passes over it). */
fun advanceToNextUntried(items: List<String>, state: PlayerScreenState, index: Int): Boolean =
    index in state.failedUrls.value

/** The candidate's tier (lower plays first); null when unknown. */
fun candidateValueAt(items: List<String>, state: PlayerScreenState, index: Int): Int? =
    items.getOrNull(index)?.let { state.candidateMetas()[it]?.tier }

/** Whether a watchdog flagged the candidate (it showed no picture or the wrong content). */
fun isCandidateFlagged(items: List<String>, state: PlayerScreenState, index: Int): Boolean =
    items.getOrNull(index)?.let { it in state.flaggedUrls.value } == true

/** The up-next check's start marker: the credits start while it is known (a State of the screen; 0 is unknown). */
fun `PlayerScreenActive$lambda$310$lambda$134`(holder: androidx.compose.runtime.State<Long?>): Long? = holder.value?.takeIf { it > 0L }

/** The controls are bound while the effect lasts: [state] is true until it is disposed. */
fun bindControlsEffect(state: MutableState<Any?>, scope: androidx.compose.runtime.DisposableEffectScope): androidx.compose.runtime.DisposableEffectResult {
    state.value = true
    return scope.onDispose { state.value = false }
}

/** A rating choice's focus: [state] follows whether it has the focus. */
fun ratingChoiceFocus(state: MutableState<Any?>, focusState: FocusState): Any {
    state.value = focusState.isFocused
    return Unit
}

/** The session picked: [callback] takes it. */
fun selectSession(callback: (com.syteto.tv.data.PlaybackSession) -> Unit, session: com.syteto.tv.data.PlaybackSession): Any {
    callback(session)
    return Unit
}
