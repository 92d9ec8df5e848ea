package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.ui.player.ExternalAppLaunchState
import com.syteto.tv.ui.player.YouTubeHandoffKt
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.SharedUi

// Key handler for the channel list (kind 0), the search field (kind 1) and the YouTube player (kind 2).
class LiveTvKeyHandler3 : Function1<G.b_2, Boolean> {

    /**
     * kind picks the branch of invoke. The other fields are shared slots whose meaning depends on
     * kind, set by each constructor's argument order.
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
        // Slots are stored positionally. For kind 1, focusHost is the keyboard controller,
        // lastPlayer the error state, positionState the scope and durationState the ApiClient. For
        // kind 0, focusHost is the keyboard controller, lastPlayer the picker state, positionState
        // the scope and durationState the focus requester.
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
        controlsTimerState: androidx.compose.runtime.n0_2,
        positionState: androidx.compose.runtime.t0_2,
        durationState: androidx.compose.runtime.t0_2
    ) : this(2, launchState, playerState, isPlayingState, controlsVisibleState, controlsTimerState, positionState, durationState)

    // Search field keys
    constructor(
        queryState: MutableState<*>,
        channelList: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        keyboardController: androidx.compose.ui.platform.w2_2?,
        apiClient: ApiClient,
        scope: CoroutineScope
    ) : this(1, queryState, channelList, loadingState, keyboardController, errorState, scope, apiClient)

    // Channel list keys
    constructor(
        channels: List<*>,
        channelId: String?,
        pickerVisible: MutableState<*>,
        keyboardController: androidx.compose.ui.platform.w2_2?,
        pickerState: androidx.compose.runtime.o0,
        scope: CoroutineScope,
        focusRequester: androidx.compose.ui.focus.C_2
    ) : this(0, pickerVisible, channels, channelId, keyboardController, pickerState, scope, focusRequester)

    /**
     * Returns true when the event is consumed and false to let it pass on.
     */
    override fun invoke(p1: G.b_2): Boolean {
        val keyEvent = p1.a
        when (kind) {
            0 -> {
                // Channel list: this acts only for this key, and only while the current channel is
                // the list's last entry.
                if (androidx.compose.ui.semantics.H_2.v(keyEvent, "e", keyEvent, 2) &&
                    G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.c)
                ) {
                    val channels = sourceValue as List<*>
                    // An empty list never matches, so the key is not consumed.
                    if (channels.isNotEmpty() && (flagState as String?) == (channels.last() as ChannelEntry).channel.id) {
                        // The picker is reset only when its visible flag is true. Focus then moves
                        // to the search field.
                        if (playerStateHolder.value as Boolean) {
                            PickerUtils.resetPicker(
                                focusHost as androidx.compose.ui.platform.w2_2?,
                                playerStateHolder,
                                lastPlayer as androidx.compose.runtime.o0
                            )
                        }
                        (positionState as CoroutineScope).launch(
                            block = RequestSearchFocus(durationState as androidx.compose.ui.focus.C_2)
                        )
                        return true
                    }
                }
                // Any other key, or a non-last channel, is left for other handlers.
                return false
            }
            1 -> {
                if (androidx.compose.ui.semantics.H_2.v(keyEvent, "keyEvent", keyEvent, 1) &&
                    (G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.g) ||
                        G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.j))
                ) {
                    // Search field: a blank query only calls b() on the keyboard controller. A
                    // non-blank query calls a() and then searches.
                    val keyboardController = focusHost as androidx.compose.ui.platform.w2_2?
                    if (!(playerStateHolder.value as androidx.compose.ui.text.input.D_2).a.l.isBlank()) {
                        if (keyboardController != null) {
                            (keyboardController as androidx.compose.ui.platform.E1_2).a()
                        }
                        val channelQuery = (playerStateHolder.value as androidx.compose.ui.text.input.D_2).a.l
                        SharedUi.searchChannels(
                            positionState as CoroutineScope,
                            sourceValue as MutableState<*>,
                            flagState as MutableState<*>,
                            lastPlayer as MutableState<*>,
                            durationState as ApiClient,
                            channelQuery
                        )
                    } else if (keyboardController != null) {
                        (keyboardController as androidx.compose.ui.platform.E1_2).b()
                    }
                    // Both keys are consumed even when the query is blank.
                    return true
                }
                return false
            }
            else -> {
                // Outside Attempting, only G.a_2.b events that pass the type-1 check are consumed,
                // and nothing is done with them.
                if (playerStateHolder.value != ExternalAppLaunchState.Attempting) {
                    return X3.d.t(G.c_2.H(keyEvent), 1) &&
                        G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.b)
                }

                // Events failing the type-1 check are still consumed for the keys handled below,
                // without any action, so no other handler sees them.
                if (!X3.d.t(G.c_2.H(keyEvent), 1)) {
                    return setOf(
                        G.a_2(G.a_2.g),
                        G.a_2(G.a_2.j),
                        G.a_2(G.a_2.e),
                        G.a_2(G.a_2.f),
                        G.a_2(G.a_2.r),
                        G.a_2(G.a_2.p),
                        G.a_2(G.a_2.q)
                    ).contains(G.a_2(X3.l_2.i(keyEvent.keyCode)))
                }

                val nc = X3.l_2.i(keyEvent.keyCode)
                var activity = sourceValue as MutableState<*>
                val decoder = lastPlayer as androidx.compose.runtime.n0_2
                val videoUrl = focusHost as MutableState<*>

                // Toggle: flagState holds the playing flag. The player pauses when it is true and
                // plays otherwise.
                if (G.a_2.a(nc, G.a_2.g) || G.a_2.a(nc, G.a_2.j) || G.a_2.a(nc, G.a_2.r)) {
                    (activity.value as YouTubePlayer?)?.let {
                        if ((flagState as MutableState<*>).value as Boolean) {
                            it.pause()
                        } else {
                            it.play()
                        }
                    }
                    // Every handled key re-shows the controls through the same showControls call.
                    YouTubeHandoffKt.showControls(videoUrl, decoder)
                    return true
                }

                if (G.a_2.a(nc, G.a_2.p)) {
                    (activity.value as YouTubePlayer?)?.play()
                    YouTubeHandoffKt.showControls(videoUrl, decoder)
                    return true
                }

                if (G.a_2.a(nc, G.a_2.q)) {
                    (activity.value as YouTubePlayer?)?.pause()
                    YouTubeHandoffKt.showControls(videoUrl, decoder)
                    return true
                }

                // Seeks back 10 seconds, clamped at 0. For example, at 4.0 it seeks to 0.
                if (G.a_2.a(nc, G.a_2.e)) {
                    (activity.value as YouTubePlayer?)?.seekTo(
                        ((positionState as androidx.compose.runtime.t0_2).h() - 10f).coerceAtLeast(0f)
                    )
                    YouTubeHandoffKt.showControls(videoUrl, decoder)
                    return true
                }

                // Seeks forward 10 seconds, capped at one second before the end. With duration 120
                // and position 115, the target is min(125, 119) = 119.
                return if (G.a_2.a(nc, G.a_2.f)) {
                    (activity.value as YouTubePlayer?)?.let {
                        val position = positionState as androidx.compose.runtime.t0_2
                        val duration = durationState as androidx.compose.runtime.t0_2
                        it.seekTo(
                            (position.h() + 10f).coerceAtMost(
                                if (duration.h() > 0f) {
                                    duration.h() - 1f
                                } else {
                                    // With a duration of 0 or less, the cap equals the target, so
                                    // no limit applies.
                                    position.h() + 10f
                                }
                            )
                        )
                    }
                    YouTubeHandoffKt.showControls(videoUrl, decoder)
                    true
                } else if (G.a_2.a(nc, G.a_2.c) || G.a_2.a(nc, G.a_2.d)) {
                    YouTubeHandoffKt.showControls(videoUrl, decoder)
                    true
                } else {
                    // Unlisted keys are not consumed.
                    false
                }
            }
        }
    }
}
