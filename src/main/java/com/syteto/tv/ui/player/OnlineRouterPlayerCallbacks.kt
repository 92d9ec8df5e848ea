package com.syteto.tv.ui.player

import androidx.media3.common.Format
import androidx.media3.common.Tracks
import com.syteto.tv.data.DirectPlaybackCandidate
import com.syteto.tv.data.NextEpisodeInfo
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.VersionOption

/*
 * The player's names that ui/online's OnlineLambdaRouter (kinds 9-10 and 14-29) calls and no file
 * declares. Those kinds are stateless one-argument lambdas R8 merged into that class: with nothing
 * captured they can reach only their argument, and the tree holds no other body for them, so the
 * frame and selection callbacks take their argument and return Unit, as the class's own kinds 3 and
 * 11-13 do; the track filters are the player's own bodies of that shape (PlayerCallbackDispatcher).
 */

/** The frame callbacks the player hands to withFrameNanos: each takes the frame time only. */
object PlayerFrameEffect {
    fun onFrameRendered(frameTimeNanos: Long) = Unit

    fun onFrameScheduled(frameTimeNanos: Long) = Unit
}

fun onCandidateSelected(candidate: DirectPlaybackCandidate) = Unit

fun onSwitchChanged(on: Boolean) = Unit

fun onCheckedChanged(checked: Boolean) = Unit

fun onVisibilityChanged(visible: Boolean) = Unit

fun onExpandedChanged(expanded: Boolean) = Unit

fun onFocusChanged(focused: Boolean) = Unit

fun onEnabledChanged(enabled: Boolean) = Unit

fun onSelectedChanged(selected: Boolean) = Unit

fun onVersionSelected(version: VersionOption) = Unit

fun onSourceSelected(source: SourceOption) = Unit

fun onIndexSelected(index: Int) = Unit

fun onPositionChanged(position: Int) = Unit

fun onActiveChanged(active: Boolean) = Unit

fun onNextEpisode(next: NextEpisodeInfo) = Unit

/** The player's track-group filters (PlayerScreenKt's nested TrackFilters in the compiled tree). */
@Suppress("ClassName")
object `PlayerScreenKt$TrackFilters` {
    /** An audio group (PlayerCallbackDispatcher kind 0). */
    @JvmStatic
    fun isPrimaryTrackGroup(group: Tracks.Group): Boolean = PlayerCallbackDispatcher(0).invoke(group) as Boolean

    /** The formats of the group's supported tracks, in order. */
    @JvmStatic
    fun supportedTrackSequence(group: Tracks.Group): Sequence<Format> =
        (0 until group.length).asSequence().filter(TrackSelectedPredicate(group, 0) as (Int) -> Boolean).map(TrackFormatGetter(group))
}
