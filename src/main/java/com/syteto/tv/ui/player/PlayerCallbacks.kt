/*
 * Dispatches one-argument callbacks for the player screen by an integer kind fixed at
 * construction. Each kind casts the argument to the type it expects, then either hands it, with
 * the shared PlayerScreenState, to a helper or writes it into one of that state's observable
 * values. An argument of the wrong type makes the cast throw.
 */
package com.syteto.tv.ui.player

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState

internal class PlayerCallbacks(
    private val playerState: PlayerScreenState,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> bindPlaybackLifecycle(playerState, value as DisposableEffectScope)
        1 -> createMediaSourceFactory(playerState, value as Context)
        2 -> onPlaybackEvent(playerState, value as androidx.media3.ui.PlayerView)
        3 -> handlePlayerView(playerState, value as androidx.media3.ui.PlayerView)
        4 -> playerScreenActiveTrack(playerState, value as AudioOption)
        5 -> playerScreenActiveSeek(playerState, value as TextOption)
        6 -> playerScreenActiveVisibility(playerState, value as Boolean)
        7 -> {
            val focusState = value as FocusState
            playerState.controlsFocused.value = focusState.hasFocus
            Unit
        }
        8 -> {
            val liveError = value as Boolean
            playerState.liveErrorVisible.value = liveError
            // Only hiding the live error raises the focus request key by one, for example from 3
            // to 4; showing it leaves the key as it is.
            if (!liveError) playerState.setFocusRequestKey(playerState.focusRequestKey.intValue + 1)
            Unit
        }
        9 -> {
            playerState.overlayVisible.value = value as Boolean
            Unit
        }
        10 -> {
            playerState.optionEnabled.value = value as Boolean
            Unit
        }
        11 -> {
            playerState.panelVisible.value = value as Boolean
            // Unlike kinds 9 and 10, a change of panel visibility in either direction also raises
            // the focus request key.
            playerState.setFocusRequestKey(playerState.focusRequestKey.intValue + 1)
            Unit
        }
        else -> {
            // Any kind not matched above, including negative ones, sets overlayVisible exactly as
            // kind 9 does.
            playerState.overlayVisible.value = value as Boolean
            Unit
        }
    }
}
