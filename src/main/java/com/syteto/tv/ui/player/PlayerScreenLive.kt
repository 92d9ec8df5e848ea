@file:JvmName("PlayerScreenKt")
@file:JvmMultifileClass

package com.syteto.tv.ui.player

import android.os.SystemClock
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row as LayoutRow
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.ui.browse.BrowseSectionContent
import com.syteto.tv.ui.components.RetryFocusRequest
import composebridge.ComposeBridge
import theme.LocalAppColors

/*
 * The live side of the player (a live channel with the route's live hooks): channel up and down,
 * the channel and game lists over the picture, the way back to the channel played before.
 */

/** A game's line under its name on its card (liveEventCardContent): its league. */
internal val LiveEventCard.subtitle: String? get() = league

/** The index in the hooks' channels of the channel [item] plays (-1 when it is none of them). */
private fun channelIndex(hooks: PlayerLiveHooks, item: PlaybackItem): Int =
    hooks.guideChannels.indexOfFirst { "live2-" + it.id == item.id }

/**
 * The live keys, before the player's own: BACK closes the channel lists; with the chrome hidden,
 * UP (and the remote's CHANNEL_UP) tunes the next channel of the lists and DOWN (CHANNEL_DOWN)
 * the one before, wrapping round. True when the key was taken.
 */
internal fun handleLiveKey(state: PlayerScreenState, item: PlaybackItem, event: KeyEvent): Boolean {
    val hooks = state.liveHooks ?: return false
    if (!item.isLive) return false
    val code = event.keyCode
    // BACK closes the live error card and the chrome with it, so the next BACK leaves (its buttons take the other keys).
    if (state.liveErrorVisible.value) {
        if (code != KeyEvent.KEYCODE_BACK && code != KeyEvent.KEYCODE_ESCAPE) return false
        PlayerCallbacks(state, 8).invoke(false)
        state.setControlsVisible(false)
        state.controlsFocused.value = false
        return true
    }
    if (state.channelListVisible.value) {
        if (code != KeyEvent.KEYCODE_BACK && code != KeyEvent.KEYCODE_ESCAPE) return false
        state.channelListVisible.value = false
        return true
    }
    val step = when (code) {
        KeyEvent.KEYCODE_CHANNEL_UP -> 1
        KeyEvent.KEYCODE_CHANNEL_DOWN -> -1
        KeyEvent.KEYCODE_DPAD_UP -> if (state.controlsVisible.value || state.hasPanel()) return false else 1
        KeyEvent.KEYCODE_DPAD_DOWN -> if (state.controlsVisible.value || state.hasPanel()) return false else -1
        else -> return false
    }
    val channels = hooks.guideChannels
    if (channels.isEmpty() || event.repeatCount > 0) return channels.isNotEmpty()
    val index = channelIndex(hooks, item)
    val next = if (index < 0) 0 else (index + step + channels.size) % channels.size
    if (channels[next].id != channels.getOrNull(index)?.id) hooks.onGuideChannel(channels[next])
    return true
}

/**
 * A live line's failures as PlayerEventListener reports them (it hands them on rather than moving
 * to another source): behind the live window the player jumps back to the live edge; any other (the
 * line dropped or ended, a decoder or picture failure) moves to the line's next candidate not tried
 * (TrackAttemptState, the playing one counted tried), and with none left opens the live error card
 * (PlayerCallbacks kind 8).
 */
@Composable
internal fun LiveFailureEffect(item: PlaybackItem, state: PlayerScreenState) {
    val attempts = remember(state) {
        TrackAttemptState().also { it.recordAttempt(state.sourceIndex.intValue, SystemClock.elapsedRealtime(), false) }
    }
    val failure = state.failures.last.value ?: return
    LaunchedEffect(failure) {
        state.failures.last.value = null
        val player = state.player ?: return@LaunchedEffect
        if (failure == PlaybackFailure.BehindWindow) {
            player.seekToDefaultPosition()
            player.prepare()
            return@LaunchedEffect
        }
        attempts.setReason(failure)
        val urls = state.currentSources()
        when (val next = attempts.selectNext(urls.size, SystemClock.elapsedRealtime())) {
            is SwitchRequest -> {
                state.setCurrentUrlIndex(next.index)
                replaceVodSource(item, state, state, player, urls[next.index], 0L)
            }
            ExhaustedDecision -> PlayerCallbacks(state, 8).invoke(true)
            else -> Unit
        }
    }
}

/**
 * The live error card over the picture, with the tree's labels (PlayerComposables): when the
 * game played ended and another is on now, Next live game plays it and No thanks closes the card;
 * otherwise "Waiting for the broadcast. Try another channel?" with Try another channel (the
 * channel lists, while the route has some) and Back to Live TV (leaves the player).
 */
@Composable
internal fun BoxScope.LiveErrorCard(item: PlaybackItem, state: PlayerScreenState, onExit: () -> Unit) {
    if (!state.liveErrorVisible.value) return
    val hooks = state.liveHooks
    val close = remember(state) { PlayerCallbacks(state, 8) }
    val now = System.currentTimeMillis()
    val nextGame = if (item.mediaType != "live_event") null else hooks?.guideGames?.firstOrNull {
        it.eventId != item.eventId && StreamUtils.eventStatus(it, now) == "LIVE"
    }
    val focus = remember { FocusRequester() }
    RetryFocusRequest(focus)
    Column(
        Modifier.align(Alignment.Center).background(Color(0xE6101014), RoundedCornerShape(12.dp)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (nextGame == null) (ComposeBridge.content<@Composable ColumnScope.() -> Unit>(PlayerComposables.waitingForBroadcast))()
        LayoutRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (hooks != null && nextGame != null) {
                Button(
                    onClick = { close(false); hooks.onGuideGame(nextGame) },
                    modifier = Modifier.focusRequester(focus),
                    content = ComposeBridge.content<@Composable RowScope.() -> Unit>(PlayerComposables.nextLiveGame),
                )
                Button(onClick = { close(false) }, content = ComposeBridge.content<@Composable RowScope.() -> Unit>(PlayerComposables.noThanks))
                return@LayoutRow
            }
            val channels = hooks != null && (hooks.guideChannels.isNotEmpty() || hooks.guideGames.isNotEmpty())
            if (channels) {
                Button(
                    onClick = {
                        close(false)
                        state.channelListVisible.value = true
                    },
                    modifier = Modifier.focusRequester(focus),
                    content = ComposeBridge.content<@Composable RowScope.() -> Unit>(PlayerComposables.tryAnotherChannel),
                )
            }
            Button(
                onClick = onExit,
                modifier = if (channels) Modifier else Modifier.focusRequester(focus),
                content = ComposeBridge.content<@Composable RowScope.() -> Unit>(PlayerComposables.backToLive),
            )
        }
    }
}

/** The live transport buttons: the channel lists, and "Back to ..." the channel played before. */
@Composable
internal fun LiveTransportButtons(state: PlayerScreenState, button: @Composable (String, () -> Unit) -> Unit) {
    val hooks = state.liveHooks ?: return
    if (hooks.guideChannels.isNotEmpty() || hooks.guideGames.isNotEmpty()) {
        button("Channels") {
            state.channelListVisible.value = true
            state.setControlsVisible(false)
            state.controlsFocused.value = false
        }
    }
    val back = hooks.onPlaceholderReturn
    val label = hooks.placeholderReturnLabel
    if (back != null && label != null) button(label) { back() }
    // Behind the live edge (the badge shows how far), the jump-to-live pill: the player goes back to its default
    // position, a live window's edge.
    val edge = state.liveEdgeLabel.value
    if (edge != null && edge != "LIVE") {
        showLiveJumpPill({ state.player?.run { seekToDefaultPosition(); playWhenReady = true } }, ComposeBridge.content(BrowseSectionContent(LocalAppColors.current, 13)))
    }
}

/**
 * The jump-to-live pill (PlayerScreenKt.showLiveJumpPill, which PlayerScreenLambda2 restarts): a
 * pill that draws [content] with its focus and runs [onClick].
 */
@Composable
fun showLiveJumpPill(onClick: () -> Unit, content: @Composable (Boolean) -> Unit, modifier: Modifier = Modifier) {
    val focused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = modifier.height(40.dp).onFocusChanged { focused.value = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
        colors = ClickableSurfaceDefaults.colors(containerColor = Color(0x66FFFFFF), focusedContainerColor = LocalAppColors.current.accent),
    ) { content(focused.value) }
}

/**
 * The channel and game lists over the left of the picture: the channels are the tree's list rows
 * (a Row per channel, drawn by LazyItemContentLambda, whose OnlineActionLambda tunes it through
 * onGuideChannel; onWatchAlongside only in the alongside mode, which nothing in the build turns on),
 * the games their cards (OK plays one, onGuideGame); the playing channel has the focus first.
 */
@Composable
internal fun BoxScope.ChannelListPanel(item: PlaybackItem, state: PlayerScreenState) {
    val hooks = state.liveHooks ?: return
    if (!state.channelListVisible.value) return
    val colors = LocalAppColors.current
    val playing = channelIndex(hooks, item).coerceAtLeast(0)
    val focus = remember { FocusRequester() }
    val rows = hooks.guideChannels.map { Row("channel-" + it.id, it.name, channel = it) }
    val alongsideMode = remember { mutableStateOf(false) }
    val tune: (Any?) -> Any? = { channel ->
        state.channelListVisible.value = false
        if (hooks.guideChannels.indexOf(channel) != channelIndex(hooks, item)) hooks.onGuideChannel(channel as Channel)
    }
    val rowContent = LazyItemContentLambda(rows, { game -> state.channelListVisible.value = false; hooks.onGuideGame(game as LiveEventCard) }, Verdict(false, null), { hooks.onWatchAlongside(it as Channel) }, tune, alongsideMode)
        as @Composable LazyItemScope.(Int) -> Unit
    LazyColumn(
        Modifier.align(Alignment.CenterStart).width(360.dp).fillMaxHeight().background(Color(0xE6101014)),
        state = rememberLazyListState(initialFirstVisibleItemIndex = playing),
        contentPadding = PaddingValues(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The lists' heads and their empty lines are the tree's (EmptyStateText: Live now / Games, Guide).
        item { Text(EmptyStateText.tabLabels[1] as String, color = colors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
        if (hooks.guideChannels.isEmpty()) item { Text(EmptyStateText.emptyMessages[1] as String, color = colors.textSecondary) }
        items(rows.size, key = { rows[it].key }) { index ->
            val row = this
            Box(if (index == playing) Modifier.focusRequester(focus) else Modifier) { row.rowContent(index) }
            // The focus goes to the playing channel's row once the list has composed it.
            if (index == playing) RetryFocusRequest(focus)
        }
        item { Text(EmptyStateText.tabLabels[0] as String, color = colors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
        if (hooks.guideGames.isEmpty()) item { Text(EmptyStateText.emptyMessages[0] as String, color = colors.textSecondary) }
        items(hooks.guideGames) { game ->
            // The game's card (ChannelCardContent's liveEventCardContent): LIVE or SOON, its name, league and channel.
            val highlighted = remember { mutableStateOf(false) }
            Surface(
                onClick = {
                    state.channelListVisible.value = false
                    hooks.onGuideGame(game)
                },
                modifier = Modifier.fillMaxWidth().height(96.dp).onFocusChanged { highlighted.value = it.isFocused },
                content = liveEventCardContent(game.status.equals("live", true), colors, game, game.carriers?.firstOrNull(), highlighted),
            )
        }
    }
}
