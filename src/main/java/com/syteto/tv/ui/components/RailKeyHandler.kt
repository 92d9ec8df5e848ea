/*
 * Implements one function object whose behaviour depends on its mode. Mode 0 handles rail key
 * events and mode 1 handles a Throwable by unregistering a display listener. Any other mode
 * handles search-field key events. The untyped source, holder and requester fields mean different
 * things in each mode and are cast only when invoked. Arguments that don't match the mode
 * therefore fail with ClassCastException at call time, not at construction.
 */
package com.syteto.tv.ui.components

import android.hardware.display.DisplayManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.syteto.tv.ui.search.SearchChipKind
import com.syteto.tv.ui.search.SearchUiState
import com.syteto.tv.ui.search.VoiceInputState
import kotlin.jvm.internal.Ref

class RailKeyHandler private constructor(
    private val mode: Int,
    private val source: Any?,
    private val holder: Any?,
    private val requester: Any?,
) : (Any?) -> Any? {

    /**
     * The mode argument picks the behaviour, and the other arguments must match that mode's casts.
     */
    constructor(source: Any?, holder: Any?, requester: FocusRequester, mode: Int) :
        this(mode, source, holder, requester)

    /**
     * Always mode 1. It stores the registered flag, the display manager and the listener
     * reference.
     */
    constructor(
        registered: Ref.BooleanRef,
        scope: kotlinx.coroutines.CoroutineScope,
        displayManager: DisplayManager,
        listenerRef: Ref.ObjectRef<DisplayManager.DisplayListener>,
    ) : this(1, registered, displayManager, listenerRef)

    /**
     * Key modes return a Boolean, where true consumes the event in onPreviewKeyEvent. Mode 1
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> handleRailKey(p1 as KeyEvent)
        1 -> handleThrowable(p1 as Throwable)
        else -> handleSearchKey(p1 as KeyEvent)
    }

    // Moves focus from the rail into the content: first to the last focused item, else into the content group.
    private fun handleRailKey(keyEvent: KeyEvent): Boolean {
        @Suppress("UNCHECKED_CAST")
        val railFocused = (holder as MutableState<Boolean>).value
        var handled = false
        if (railFocused && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionRight) {
            val preferredRequester = (source as FocusRequesterHolder).focusRequester
            // A throw from requestFocus counts as false, so the fallback below runs.
            val requestedPreferredFocus = preferredRequester != null &&
                runCatching { preferredRequester.requestFocus() }.getOrDefault(false)
            handled = if (requestedPreferredFocus) {
                true
            } else {
                // If the restore fails or throws, handled stays false and Right goes on to default
                // handling.
                runCatching { (requester as FocusRequester).restoreFocusedChild() }.getOrDefault(false)
            }
        }
        return handled
    }

    private fun handleThrowable(th: Throwable) {
        val registered = source as Ref.BooleanRef
        val unit = Unit
        // Unregisters only while the flag is set. The flag is cleared even if unregistering threw,
        // so later calls do nothing.
        if (registered.element) {
            val displayManager = holder as DisplayManager
            @Suppress("UNCHECKED_CAST")
            val listenerRef = requester as Ref.ObjectRef<DisplayManager.DisplayListener?>
            // A missing listener raises an exception inside runCatching, where it is swallowed.
            runCatching {
                displayManager.unregisterDisplayListener(
                    listenerRef.element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property listener has not been initialized",
                        ),
                )
            }
            registered.element = false
        }
        return unit
    }

    private fun handleSearchKey(keyEvent: KeyEvent): Boolean {
        var consumed = false
        if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionDown) {
            val searchState = source as SearchUiState
            // The ask chip needs a trimmed query of at least 2 characters and idle voice input.
            // For example, " a " trims to "a" (length 1), which gives NONE and leaves Down
            // unconsumed.
            val kind = if (searchState.query.trim().length >= 2 && searchState.voicePhase == VoiceInputState.Idle) {
                SearchChipKind.ASK_CHIP
            } else {
                SearchChipKind.NONE
            }
            if (kind == SearchChipKind.ASK_CHIP) {
                (holder as SoftwareKeyboardController?)?.hide()
                // consumed becomes true when requestFocus did not throw.
                consumed = runCatching {
                    (requester as FocusRequester).requestFocus()
                }.isSuccess
            }
        }
        return consumed
    }
}
