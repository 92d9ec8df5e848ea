/*
 * Turns Compose key events into handled or not-handled answers for three screens, chosen by the
 * kind that one of three public constructors sets. Each constructor packs its own states into the
 * same seven generic fields, so a field's meaning depends on kind, and each branch casts the
 * fields back to the types its constructor stored. Kind 0 moves focus when the key arrives on the
 * last channel, kind 1 starts or prompts a channel search, and kind 2 drives a YouTubePlayer and
 * shows its controls. Returning true consumes the key; false lets it pass on.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.ui.player.ExternalAppLaunchState
import com.syteto.tv.ui.player.showControls
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.SharedUi
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.input.TextFieldValue

// Key handler for the channel list (kind 0), the search field (kind 1) and the YouTube player (kind 2).
class LiveTvKeyHandler3 : Function1<KeyEvent, Boolean> {

    /**
     * Slot meanings by kind. For 0 the slots hold picker visibility, channels, current channel id,
     * keyboard controller, picker state, scope and focus requester. For 1 they hold query, channel
     * list, loading, keyboard controller, error, scope and ApiClient. For 2 they hold launch
     * state, player, is-playing, controls visible, controls timer, position and duration.
     */
    val kind: Int
    val playerStateHolder: MutableState<*>
    val sourceValue: Any?
    val flagState: Any?
    val focusHost: Any?
    val lastPlayer: Any?
    val positionState: Any?
    val durationState: Any?

    private constructor(
        kind: Int,
        playerStateHolder: MutableState<*>,
        sourceValue: Any?,
        flagState: Any?,
        focusHost: Any?,
        lastPlayer: Any?,
        positionState: Any?,
        durationState: Any?,
    ) {
        this.kind = kind
        this.playerStateHolder = playerStateHolder
        this.sourceValue = sourceValue
        this.flagState = flagState
        this.focusHost = focusHost
        this.lastPlayer = lastPlayer
        this.positionState = positionState
        this.durationState = durationState
    }

    // Player keys
    constructor(
        launchState: MutableState<*>,
        playerState: MutableState<*>,
        isPlayingState: MutableState<*>,
        controlsVisibleState: MutableState<*>,
        controlsTimerState: androidx.compose.runtime.MutableIntState,
        positionState: androidx.compose.runtime.MutableFloatState,
        durationState: androidx.compose.runtime.MutableFloatState
    ) : this(2, launchState, playerState, isPlayingState, controlsVisibleState, controlsTimerState, positionState, durationState)

    // Search field keys
    constructor(
        queryState: MutableState<*>,
        channelList: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
        apiClient: ApiClient?,
        scope: CoroutineScope?
    ) : this(1, queryState, channelList, loadingState, keyboardController, errorState, scope, apiClient)

    // Channel list keys
    constructor(
        channels: List<*>,
        channelId: String?,
        pickerVisible: MutableState<*>,
        keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
        pickerState: androidx.compose.runtime.MutableLongState,
        scope: CoroutineScope,
        focusRequester: androidx.compose.ui.focus.FocusRequester
    ) : this(0, pickerVisible, channels, channelId, keyboardController, pickerState, scope, focusRequester)

    override fun invoke(p1: KeyEvent): Boolean {
        val keyEvent = p1.nativeKeyEvent
        when (kind) {
            0 -> {
                // Both the event test and the key-code match must pass; otherwise the key is left
                // unhandled.
                if (androidx.compose.ui.semantics.H_2.v(keyEvent as Any?, "e", keyEvent, 2) &&
                    G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.c)
                ) {
                    val channels = sourceValue as List<*>
                    // Acts only when the current channel id equals the id of the last entry, so
                    // the key is consumed only at the end of the list; an empty list falls through
                    // to false.
                    if (channels.isNotEmpty() && (flagState as String?) == (channels.last() as ChannelEntry).channel.id) {
                        // If the picker is visible, it is first reset through resetSearchFocus
                        // with the keyboard controller and picker state, and focus is requested
                        // afterwards.
                        if (playerStateHolder.value as Boolean) {
                            resetSearchFocus(
                                focusHost as androidx.compose.ui.platform.SoftwareKeyboardController?,
                                playerStateHolder as MutableState<Boolean>,
                                lastPlayer as androidx.compose.runtime.MutableLongState
                            )
                        }
                        (positionState as CoroutineScope).SearchFocusRequest(
                            durationState as androidx.compose.ui.focus.FocusRequester
                        )
                        return true
                    }
                }
                return false
            }
            1 -> {
                // Either of two key codes triggers the search logic; the event test here passes 1,
                // where the list branch passes 2.
                if (androidx.compose.ui.semantics.H_2.v(keyEvent as Any?, "keyEvent", keyEvent, 1) &&
                    (G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.g) ||
                        G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.j))
                ) {
                    val keyboardController = focusHost as androidx.compose.ui.platform.SoftwareKeyboardController?
                    if (!(playerStateHolder.value as TextFieldValue).text.isBlank()) {
                        if (keyboardController != null) {
                            keyboardController.hide()
                        }
                        val channelQuery = (playerStateHolder.value as TextFieldValue).text
                        // Search runs with the scope, channel list, loading and error states and
                        // the ApiClient, using the query text as it stands at this key press.
                        SharedUi.searchChannels(
                            positionState as CoroutineScope,
                            sourceValue as MutableState<*>,
                            flagState as MutableState<*>,
                            lastPlayer as MutableState<*>,
                            durationState as ApiClient,
                            channelQuery
                        )
                    } else if (keyboardController != null) {
                        keyboardController.show()
                    }
                    return true
                }
                return false
            }
            else -> {
                // Outside the Attempting launch state, only one key code that passes the event
                // test is consumed, and nothing is done with it.
                if (playerStateHolder.value != ExternalAppLaunchState.Attempting) {
                    return X3.d.t(G.c_2.H(keyEvent), 1) &&
                        G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.b)
                }

                // While Attempting, events that fail the test are still consumed for the seven
                // player keys, so only events that pass it reach the player actions below.
                if (!X3.d.t(G.c_2.H(keyEvent), 1)) {
                    return setOf(
                        Key(G.a_2.g),
                        Key(G.a_2.j),
                        Key(G.a_2.e),
                        Key(G.a_2.f),
                        Key(G.a_2.r),
                        Key(G.a_2.p),
                        Key(G.a_2.q)
                    ).contains(Key(X3.l_2.i(keyEvent.keyCode)))
                }

                // Despite their names, activity holds the player state, decoder the controls timer
                // and videoUrl the controls-visible state.
                val nc = X3.l_2.i(keyEvent.keyCode)
                var activity = sourceValue as MutableState<*>
                val decoder = lastPlayer as androidx.compose.runtime.MutableIntState
                val videoUrl = focusHost as MutableState<*>

                // Three key codes toggle playback: pause when the is-playing state is true,
                // otherwise play. With no player yet, nothing plays, but controls are still shown
                // and the key is consumed.
                if (G.a_2.a(nc, G.a_2.g) || G.a_2.a(nc, G.a_2.j) || G.a_2.a(nc, G.a_2.r)) {
                    (activity.value as YouTubePlayer?)?.let {
                        if ((flagState as MutableState<*>).value as Boolean) {
                            it.pause()
                        } else {
                            it.play()
                        }
                    }
                    showControls(videoUrl, decoder)
                    return true
                }

                // One key code only plays and another only pauses, each ignoring the current
                // playing state.
                if (G.a_2.a(nc, G.a_2.p)) {
                    (activity.value as YouTubePlayer?)?.play()
                    showControls(videoUrl, decoder)
                    return true
                }

                if (G.a_2.a(nc, G.a_2.q)) {
                    (activity.value as YouTubePlayer?)?.pause()
                    showControls(videoUrl, decoder)
                    return true
                }

                // Seeks ten seconds back, floored at 0; from 6.5 the target is 0.
                if (G.a_2.a(nc, G.a_2.e)) {
                    (activity.value as YouTubePlayer?)?.seekTo(
                        ((positionState as androidx.compose.runtime.MutableFloatState).floatValue - 10f).coerceAtLeast(0f)
                    )
                    showControls(videoUrl, decoder)
                    return true
                }

                return if (G.a_2.a(nc, G.a_2.f)) {
                    (activity.value as YouTubePlayer?)?.let {
                        val position = positionState as androidx.compose.runtime.MutableFloatState
                        val duration = durationState as androidx.compose.runtime.MutableFloatState
                        // Seeks ten seconds forward, capped one second before the end when the
                        // duration is known: at 95 of 100 the target is min(105, 99) = 99. With a
                        // duration of 0 the cap equals the target itself, so the seek goes to
                        // position plus ten with no bound.
                        it.seekTo(
                            (position.floatValue + 10f).coerceAtMost(
                                if (duration.floatValue > 0f) {
                                    duration.floatValue - 1f
                                } else {
                                    position.floatValue + 10f
                                }
                            )
                        )
                    }
                    showControls(videoUrl, decoder)
                    true
                } else if (G.a_2.a(nc, G.a_2.c) || G.a_2.a(nc, G.a_2.d)) {
                    showControls(videoUrl, decoder)
                    true
                } else {
                    // Any other key while Attempting passes through unhandled.
                    false
                }
            }
        }
    }
}
