package com.syteto.tv.ui.player

import android.view.KeyEvent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syteto.tv.data.PlaybackItem
import kotlinx.coroutines.CoroutineScope

// The player names the app root's ComposeLambda calls, declared nowhere else: written from its kinds 3-5 and its last
// kind, over the player's own pieces.

/** Kind 5's name for the verdict LazyItemContentLambda hands the player list's rows (OnlineActionLambda reads allowed). */
internal typealias PlayerListState = Verdict

/** Kind 3: the player's lifecycle effect (PlayerScreen's first DisposableEffect): it pauses with the host, plays on its return. */
@Suppress("UNUSED_PARAMETER")
internal fun playerDisposeEffect(
    screenState: PlayerScreenState,
    otherScreenState: PlayerScreenState,
    item: PlaybackItem,
    controlsState: MutableState<*>,
    scope: CoroutineScope,
    progressState: MutableState<*>,
    overlayState: MutableState<*>,
    effectScope: DisposableEffectScope,
): DisposableEffectResult = bindPlaybackLifecycle(screenState, effectScope)

/** Kind 4: a key on the player, as PlayerScreen's handlePlayerKey takes it (the state holds position, duration, controls). */
@Suppress("UNUSED_PARAMETER")
internal fun handlePlayerKeyEvent(
    screenState: PlayerScreenState,
    otherScreenState: PlayerScreenState,
    item: PlaybackItem,
    positionState: State<*>,
    scope: CoroutineScope,
    controlsState: MutableState<*>,
    durationState: State<*>,
    event: KeyEvent,
): Boolean = handlePlayerKey(screenState, item, scope, event)

/** The last kind: the embed's factory failed, so the hand-off prompt shows (as PlayerEventListener2's error does). */
@Suppress("UNCHECKED_CAST")
internal fun setFallbackShown(state: MutableState<*>, shown: Boolean) {
    (state as MutableState<Boolean>).value = shown
}
