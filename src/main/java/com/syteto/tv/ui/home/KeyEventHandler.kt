/*
 * Handles input for three kinds of callers, chosen by kind: a focus change on a home rail item, a
 * digit key for PIN entry, and key events on a search screen. invoke casts its argument and the
 * generic fields to what its kind expects and returns Unit for focus changes, or a Boolean telling
 * whether a key event was consumed. The secondary constructor builds the PIN case by mapping its
 * arguments onto the generic fields by position.
 */
package com.syteto.tv.ui.home

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n0_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.E1_2
import androidx.compose.ui.platform.w2_2
import com.syteto.tv.ui.components.isFocused
import com.syteto.tv.ui.profiles.onPinDigit
import com.syteto.tv.ui.search.SearchChipKind
import com.syteto.tv.ui.search.SearchUiState
import com.syteto.tv.ui.search.VoiceInputState
import kotlinx.coroutines.CoroutineScope

class KeyEventHandler(
    val owner: Any?,
    val callback: Function<*>?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val state: MutableState<*>?,
    val kind: Int,
) : (Any) -> Any {

    constructor(
        scope: CoroutineScope,
        pinText: MutableState<Any>,
        profilesRepository: MutableState<Any>,
        queryFlow: MutableState<Any>,
        _profileUiState: (Any?, Any?) -> Unit,
        lastInputTime: n0_2,
    ) : this(scope, _profileUiState, pinText, profilesRepository, queryFlow, lastInputTime, 1)

    override fun invoke(it: Any): Any {
        return when (kind) {
            0 -> {
                // The new focus goes into first, into the cache under the owner string and to
                // callback as a tag; rowKey movies with itemKey 7 gives rail:movies:7. The flags
                // in second and third are cleared before state is set true.
                val focused = it as FocusStateHolder
                (first as MutableState<FocusStateHolder>).value = focused
                HomeFocusStore.cache.put(owner as String, focused)
                setHeaderFocused(second as MutableState<Boolean>, false)
                setHeroFocused(third as MutableState<Boolean>, false)
                setRailFocused(state as MutableState<Boolean>, true)
                (callback as ((String) -> Unit)?)?.invoke("rail:${focused.rowKey}:${focused.itemKey}")
                Unit
            }
            1 -> {
                val k = it as KeyEvent
                val keyCode = k.nativeKeyEvent.keyCode
                // Key code 12 yields digit 5 and numpad code 147 yields 3; any other code gives
                // null, so the event is not consumed.
                val digit = when (keyCode) {
                    in 7..16 -> keyCode - 7          // KEYCODE_0..9
                    in 144..153 -> keyCode - 144     // KEYCODE_NUMPAD_0..9
                    else -> null
                }
                // The lambda ends in an if without else, so let returns Unit for every digit: each
                // digit event is consumed, but only a first key-down, not a repeat or key-up,
                // enters the digit.
                digit?.let {
                    if (k.type == KeyEventType.KeyDown && k.nativeKeyEvent.repeatCount == 0)
                        onPinDigit(
                            owner as CoroutineScope, first as MutableState<Any>, second as MutableState<Any>,
                            third as MutableState<Any>, callback as (Any?, Any?) -> Unit,
                            state as n0_2, it.toString(),
                        )
                } != null
            }
            else -> {
                val k = it as KeyEvent
                // Key.e is consumed on every key-down, and callback runs only while the owner
                // FocusRequester is not focused.
                if (k.type == KeyEventType.KeyDown && k.key == Key.e) {
                    if (!isFocused(owner as FocusRequester)) {
                        (callback as () -> Unit).invoke()
                    }
                    true
                } else {
                    val keyDown = k.type == KeyEventType.KeyDown
                    val keyboard = second as w2_2?
                    if (keyDown && k.key == Key.d) {
                        val searchState = first as SearchUiState
                        val idle = searchState.voiceState == VoiceInputState.Idle
                        // The query is trimmed first, so " ab " counts as two characters and picks
                        // the ask chip while voice input is idle; otherwise the event falls
                        // through to the key-up check and returns false.
                        val chip = if (searchState.query.trim().length >= 2 && idle) SearchChipKind.ASK_CHIP
                            else SearchChipKind.NONE
                        if (chip == SearchChipKind.ASK_CHIP) {
                            if (keyboard != null) {
                                (keyboard as E1_2).a()
                            }
                            // Moving focus to the ask chip fails while it is not attached yet
                            return runCatching { (third as FocusRequester).requestFocus() }.isSuccess
                        }
                    }
                    // A key-up of Key.g or Key.j stores the current uptime into state and is
                    // consumed whether or not second is present.
                    val result = if (k.type == KeyEventType.KeyUp && (k.key == Key.g || k.key == Key.j)) {
                        (state as MutableLongState).longValue = SystemClock.uptimeMillis()
                        if (keyboard != null) {
                            (keyboard as E1_2).b()
                        }
                        true
                    } else {
                        false
                    }
                    result
                }
            }
        }
    }
}
