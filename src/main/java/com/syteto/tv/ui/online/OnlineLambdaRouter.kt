/*
 * Dispatches on the integer selector to one of many small single-argument callbacks. These include
 * building row keys from YouTube videos, reading ids from videos, subscriptions and pairs, testing
 * a renderer's type, forwarding frame times, and passing booleans, ints and selections to player
 * handlers. Callers build one with a selector and cast it to the exact function type they need, as
 * requestFocusAfterFrame does with (Long) -> Unit. The cast inside each branch must match what the
 * caller passes, or a ClassCastException is thrown. The selector is the only state.
 */
package com.syteto.tv.ui.online

import androidx.media3.common.Tracks
import androidx.media3.exoplayer.Renderer
import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegVideoRenderer
import com.syteto.tv.data.DirectPlaybackCandidate
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.NextEpisodeInfo
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.VersionOption
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.player.PlayerFrameEffect
import com.syteto.tv.ui.player.`PlayerScreenKt$TrackFilters`
import com.syteto.tv.ui.player.onActiveChanged
import com.syteto.tv.ui.player.onCandidateSelected
import com.syteto.tv.ui.player.onCheckedChanged
import com.syteto.tv.ui.player.onEnabledChanged
import com.syteto.tv.ui.player.onExpandedChanged
import com.syteto.tv.ui.player.onFocusChanged
import com.syteto.tv.ui.player.onIndexSelected
import com.syteto.tv.ui.player.onNextEpisode
import com.syteto.tv.ui.player.onPositionChanged
import com.syteto.tv.ui.player.onSelectedChanged
import com.syteto.tv.ui.player.onSourceSelected
import com.syteto.tv.ui.player.onSwitchChanged
import com.syteto.tv.ui.player.onVersionSelected
import com.syteto.tv.ui.player.onVisibilityChanged

/**
 * Several unrelated single-argument callbacks sharing one class; [selector] picks which one runs.
 */
class OnlineLambdaRouter(val selector: Int) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? {
        // Every selector above 28, and any negative one, falls through to the else branch.
        when (selector) {
            // Builds a key for a whole row by joining the ids that selector 1 yields. For example,
            // videos with ids a, b and c give "yt-t:a|b|c".
            0 -> return "yt-t:${(p1 as List<YoutubeVideo>).joinToString("|", transform = OnlineLambdaRouter(1) as (YoutubeVideo) -> CharSequence)}"
            1 -> return (p1 as YoutubeVideo).videoId
            2 -> return (p1 as YoutubeVideo).videoId
            // Ignores the frame time and returns Unit, so withFrameNanos only serves to wait for
            // one frame.
            3 -> { p1 as Long; return Unit }
            4 -> return (p1 as YoutubeSubscription).channelId
            5 -> return (p1 as YoutubeVideo).videoId
            6 -> return (p1 as YoutubeVideo).videoId
            // Throws if the pair's first value is not a CharSequence.
            7 -> return (p1 as Pair<*, *>).first as CharSequence
            // True only when the renderer is an FfmpegVideoRenderer or a subclass of it.
            8 -> return (p1 as Renderer) is FfmpegVideoRenderer
            9 -> return PlayerFrameEffect.onFrameRendered(p1 as Long)
            10 -> return PlayerFrameEffect.onFrameScheduled(p1 as Long)
            // Selectors 11 to 13 check the argument's type and do nothing else.
            11 -> { p1 as LiveChannel; return Unit }
            12 -> { p1 as LiveEventCard; return Unit }
            13 -> { p1 as LiveChannel; return Unit }
            14 -> return onCandidateSelected(p1 as DirectPlaybackCandidate)
            // Selectors 15 to 21 and 26 all take a Boolean and return whatever the named handler
            // returns.
            15 -> return onSwitchChanged(p1 as Boolean)
            16 -> return onCheckedChanged(p1 as Boolean)
            17 -> return onVisibilityChanged(p1 as Boolean)
            18 -> return onExpandedChanged(p1 as Boolean)
            19 -> return onFocusChanged(p1 as Boolean)
            20 -> return onEnabledChanged(p1 as Boolean)
            21 -> return onSelectedChanged(p1 as Boolean)
            22 -> return onVersionSelected(p1 as VersionOption)
            23 -> return onSourceSelected(p1 as SourceOption)
            // Selectors 24 and 25 need an Int; a Long or a boxed value of another type fails the
            // cast.
            24 -> return onIndexSelected(p1 as Int)
            25 -> return onPositionChanged(p1 as Int)
            26 -> return onActiveChanged(p1 as Boolean)
            27 -> return onNextEpisode(p1 as NextEpisodeInfo)
            // Both the last two selectors take a Tracks.Group and differ only in which track
            // filter they call.
            28 -> return `PlayerScreenKt$TrackFilters`.isPrimaryTrackGroup(p1 as Tracks.Group)
            else -> return `PlayerScreenKt$TrackFilters`.supportedTrackSequence(p1 as Tracks.Group)
        }
    }
}
