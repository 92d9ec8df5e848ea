/*
 * A composable lambda object whose body is picked by kind. Its four constructors store differing
 * inputs into the same four untyped fields, and each body casts those fields back to the types its
 * kind expects, so a kind must be built with matching arguments. The scope argument to invoke is
 * ignored, and every body reads only the stored fields. The tile and queue bodies read a focused
 * Boolean state during composition, so they recompose when focus changes, and they layer a
 * FocusOutline over the full Box.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.RowContentLambda
import com.syteto.tv.data.ArtKind
import com.syteto.tv.data.ArtworkUrls
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.OnNowArtLadder
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.ui.detail.renderMessage
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.PlayerStateCallback
import com.syteto.tv.ui.player.QueuePanel
import com.syteto.tv.ui.search.SearchUiState
import app.theme.AppColors

/**
 * Composable content blocks for surfaces and lazy items; [kind] selects which one runs:
 *
 *   kind 0 → artwork tile for a home item
 *   kind 1 → episode guide error message item
 *   kind 2 → player queue panel
 *   kind 3 → queue item labels
 *   kind 4 → live channel tile
 *   otherwise → search games row
 */
@Suppress("UNCHECKED_CAST")
class SurfaceContentBuilder : @Composable (Any?) -> Unit {
    /**
     * The error-message and queue-item constructors fix this to 1 and 3, while the two generic
     * constructors take it from the caller; invoke sends any value outside 0–4 to the games row.
     */
    private val kind: Int
    private val state: Any?
    private val content: Any?
    private val args: Any?
    private val onAction: Any?

    constructor(
        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
        errorMessage: MutableState<String?>,
        season: MutableState<Int>,
    ) {
        kind = 1
        args = onPrimary
        onAction = onSecondary
        state = errorMessage
        content = season
    }

    /**
     * Used where onAction is not colors, as in kind 2, which reads args as the session list,
     * onAction as the current PlaybackSession, content as the selection callback and state as
     * PlayerScreenState.
     */
    constructor(args: Any?, onAction: Any?, content: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.args = args
        this.onAction = onAction
        this.content = content
        this.state = state
    }

    /**
     * Puts colors into onAction, which kinds 0 and 4 and the games row read as AppColors.
     */
    constructor(colors: AppColors, args: Any?, content: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.onAction = colors
        this.args = args
        this.content = content
        this.state = state
    }

    constructor(
        colors: AppColors,
        shape: RoundedCornerShape,
        item: PlaybackSession,
        focused: MutableState<Boolean>,
    ) {
        kind = 3
        onAction = colors
        content = shape
        args = item
        state = focused
    }

    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> invokeSurfaceWithCheckmark()
            1 -> invokeErrorMessageItem()
            2 -> invokeQueuePanelExpanded()
            3 -> invokeQueueItemSurface()
            4 -> invokeLiveChannelItem()
            else -> invokeGamesRow()
        }
    }

    @Composable
    private fun invokeLiveChannelItem() {
        val channel = args as LiveChannel
        val colors = onAction as AppColors
        val focused = state as State<Boolean>
        Box(
            Modifier.fillMaxSize().background(colors.cardBackground),
            contentAlignment = Alignment.Center,
        ) {
            // A null or blank logo, such as "  ", falls back to rendering the channel name, which
            // also receives the focus flag.
            val logo = channel.logo
            if (logo != null && !logo.isBlank()) {
                ArtworkImage(logo, channel.name, Modifier.fillMaxSize().padding(14.dp), ContentScale.Fit)
            } else {
                ChannelNameArtwork(channel.name, Modifier.fillMaxSize(), focused.value)
            }
            // Box children draw in order, so the badge and the focus outline sit above the
            // artwork.
            CornerBadge(Modifier.align(Alignment.TopStart).padding(8.dp))
            FocusOutline(
                focused.value,
                content as RoundedCornerShape,
                Modifier.matchParentSize(),
                2.dp,
                Color.White,
            )
        }
    }

    @Composable
    private fun invokeGamesRow() {
        val searchState = args as SearchUiState
        val colors = onAction as AppColors
        val onSelect = content as Function1<Any?, Unit>
        val focusRequester = state as FocusRequester
        LazyRow(
            modifier = Modifier.testTag("search_games_row"),
            horizontalArrangement = Arrangement.spacedBy(colors.itemSpacing),
            content = remember(searchState, onSelect) {
                RowContentLambda(searchState, 18, onSelect, focusRequester)
            },
        )
    }

    @Composable
    private fun invokeQueueItemSurface() {
        val item = args as PlaybackSession
        val colors = onAction as AppColors
        // Reading focused.value here makes the text colors recompose on focus; the focused
        // subtitle uses focusedContent at 72% alpha instead of textSecondary.
        val focused = state as MutableState<Boolean>
        Box {
            Column(
                Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    item.title,
                    color = if (focused.value) colors.focusedContent else colors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    item.subtitle,
                    color = if (focused.value) colors.focusedContent.copy(alpha = 0.72f) else colors.textSecondary,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Placed after the Column and sized with matchParentSize, so it covers the whole Box,
            // including the padded text area.
            FocusOutline(
                focused.value,
                content as RoundedCornerShape,
                Modifier.matchParentSize(),
                color = colors.accent.copy(alpha = 0.08f),
            )
        }
    }

    @Composable
    private fun invokeQueuePanelExpanded() {
        val session = onAction as PlaybackSession
        val playerState = state as PlayerScreenState
        // Remembered per PlayerScreenState instance, so the close callback is rebuilt only when a
        // different state object arrives.
        val onClose = remember(playerState) { PlayerStateCallback(playerState, 12) }
        QueuePanel(
            args as List<PlaybackSession>,
            session.id,
            content as (PlaybackSession) -> Unit,
            onClose,
        )
    }

    @Composable
    private fun invokeErrorMessageItem() {
        val errState = state as State<String?>
        // A null message falls back to text naming the current season, e.g. season 3 gives "...for
        // Season 3 - check your connection...".
        val msg = errState.value
            ?: "We couldn't reach the episode guide for Season ${(content as State<Int>).value} - check your connection and try again."
        // The two callbacks are passed in constructor order: onPrimary from args, then onSecondary
        // from onAction.
        renderMessage(msg, args as () -> Unit, onAction as () -> Unit)
    }

    @Composable
    private fun invokeSurfaceWithCheckmark() {
        val item = args as HomeItem
        val colors = onAction as AppColors
        val shape = content as RoundedCornerShape
        val focused = state as MutableState<Boolean>
        Box(Modifier.fillMaxSize()) {
            // eventTitle is preferred whenever it is non-null; otherwise the plain title is used
            // for the art lookup.
            val art = OnNowArtLadder.resolve(
                item.eventTitle ?: item.title,
                item.homeTeam,
                item.awayTeam,
                item.league,
                item.posterUrl,
            )
            // The four art kinds each have a branch: posters load the normalized URL with crop,
            // team logos and league badges share FallbackArtwork, and GRAY draws a plain
            // placeholder.
            when (art.kind) {
                ArtKind.POSTER ->
                    ArtworkImage(ArtworkUrls.normalize(art.url), item.name, Modifier.fillMaxSize(), ContentScale.Crop)
                ArtKind.TEAM_LOGOS, ArtKind.LEAGUE_BADGE ->
                    FallbackArtwork(art, item.name, Modifier.fillMaxSize())
                ArtKind.GRAY ->
                    GrayArtwork(Modifier.fillMaxSize())
            }
            // The 1dp border is always drawn, and the focus outline follows it, so it draws on top
            // of the border.
            Box(Modifier.matchParentSize().border(1.dp, colors.outline, shape))
            FocusOutline(focused.value, shape, Modifier.matchParentSize(), 2.dp, Color.White, true)
        }
    }
}
