/*
 * Provides one single-argument function whose behaviour is picked by kind. It serves as key,
 * content-type, sort-key, focus and tile-update lambda for the home, live TV and multiview lists.
 * Most kinds cast the input and either pass it to a key helper or pull out one field. Kinds 26 to
 * 28 return changed copies of a MultiViewTile instead of changing the one passed in.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.TasteTitle
import com.syteto.tv.ui.livetv.LiveTvCategoryKeys
import com.syteto.tv.ui.livetv.LiveTvChannelKeys
import com.syteto.tv.ui.livetv.LiveTvFavoriteKeys
import com.syteto.tv.ui.livetv.LiveTvGuideKeys
import com.syteto.tv.ui.livetv.LiveTvPlayerState
import com.syteto.tv.ui.livetv.LiveTvProgramKeys
import com.syteto.tv.ui.livetv.LiveTvRecentKeys
import com.syteto.tv.ui.livetv.LiveTvRowKeys
import com.syteto.tv.ui.livetv.LiveTvScheduleKeys
import com.syteto.tv.ui.livetv.LiveTvSearchKeys
import com.syteto.tv.ui.livetv.LiveTvTileKeys
import com.syteto.tv.ui.livetv.LiveTvTimelineKeys
import com.syteto.tv.ui.multiview.MultiViewTile
import com.syteto.tv.ui.multiview.SourceFailureReason
import com.syteto.tv.ui.multiview.TilePlaybackState
import com.syteto.tv.ui.online.OnlineLambdaRouter
import java.util.Locale

class HomeMappingLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The cast in each branch fails with ClassCastException if the input has a different type;
        // any kind not listed falls to the final branch, which expects a List.
        return when (kind) {
            0 -> {
                value as androidx.compose.ui.focus.FocusState
                Unit
            }
            1 -> HomeKeys.keyFor(value as Long)
            2 -> {
                val movie = value as TasteTitle
                // Builds a key from title and TMDB id, so a title "Dune" with id 438631 gives
                // "Dune:438631", and a null id gives "Dune:null".
                movie.title + ":" + movie.tmdbId
            }
            3 -> {
                val entry = value as ChannelEntry
                entry.channel.id
            }
            4 -> LiveTvGuideKeys.keyFor(value as Long)
            5 -> {
                val channel = value as LiveChannel2
                val epgChannelId = channel.epgChannelId
                // A missing or non-numeric EPG id gives null, so "42" becomes 42L while "abc"
                // becomes null.
                if (epgChannelId != null) epgChannelId.toLongOrNull() else null
            }
            // A null index is still concatenated and gives "initial_channel_skeleton_null".
            6 -> "initial_channel_skeleton_" + (value as Int?)
            7 -> "channel_skeleton_" + (value as Int?)
            8 -> LiveTvChannelKeys.keyFor(value as Long)
            9 -> LiveTvProgramKeys.keyFor(value as Long)
            10 -> {
                val focusProperties = value as androidx.compose.ui.focus.FocusProperties
                // Moving focus down from this element is cancelled.
                focusProperties.down = androidx.compose.ui.focus.FocusRequester.Cancel
                Unit
            }
            11 -> {
                value as HomeItem
                Unit
            }
            12 -> {
                value as Long
                // Value not used.
                LiveTvPlayerState.current
                Unit
            }
            13 -> LiveTvCategoryKeys.keyFor(value as Long)
            14 -> LiveTvFavoriteKeys.keyFor(value as Long)
            15 -> LiveTvRecentKeys.keyFor(value as Long)
            16 -> LiveTvSearchKeys.keyFor(value as Long)
            17 -> LiveTvScheduleKeys.keyFor(value as Long)
            18 -> LiveTvTimelineKeys.keyFor(value as Long)
            19 -> LiveTvTimelineKeys.contentTypeFor(value as Long)
            20 -> LiveTvRowKeys.keyFor(value as Long)
            21 -> LiveTvTileKeys.keyFor(value as Long)
            22 -> {
                val entry = value as ChannelEntry
                // Gives the same channel-id key as kind 3.
                entry.channel.id
            }
            23 -> {
                val entry = value as ChannelEntry
                val number = entry.number
                // Unnumbered channels sort last.
                if (number <= 0) Int.MAX_VALUE else number
            }
            24 -> {
                val entry = value as ChannelEntry
                // Lowercasing with Locale.ROOT keeps name ordering the same on every device
                // locale.
                entry.channel.name.lowercase(Locale.ROOT)
            }
            25 -> {
                value as androidx.compose.ui.focus.FocusState
                Unit
            }
            26 -> {
                val tile = value as MultiViewTile
                // Resets the tile to Checking and clears any earlier failure reason.
                tile.copy(status = TilePlaybackState.Checking, failReason = null)
            }
            27 -> {
                val tile = value as MultiViewTile
                tile.copy(isMuted = !tile.isMuted)
            }
            28 -> {
                val tile = value as MultiViewTile
                // Marks the tile Unavailable and records ResolveFailed as the reason.
                tile.copy(
                    status = TilePlaybackState.Unavailable,
                    failReason = SourceFailureReason.ResolveFailed,
                )
            }
            else -> {
                // Each element goes through OnlineLambdaRouter(2) and the results are joined with
                // "|", so elements mapping to A and B give "yt-s:A|B", and an empty list gives
                // "yt-s:".
                val row = value as List<*>
                "yt-s:" + row.joinToString("|", transform = OnlineLambdaRouter(2) as (Any?) -> CharSequence)
            }
        }
    }
}
