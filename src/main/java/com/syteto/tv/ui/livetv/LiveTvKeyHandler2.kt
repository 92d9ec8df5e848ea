/*
 * Packs several focus and key callbacks into one function object, whose untyped constructor slots
 * are cast on each call to the types the chosen kind expects. Focus-change kinds return Unit, and
 * key kinds return a Boolean telling whether the event was consumed. The secondary constructor
 * builds the search-field variant and maps its named arguments onto the slots. A slot holding the
 * wrong type throws ClassCastException only when the handler runs.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.syteto.tv.data.Channel
import com.syteto.tv.ui.components.FocusRequesterHolder
import com.syteto.tv.ui.multiview.PickerCandidates

/**
 * Shared focus and key handlers; [kind] selects the behaviour:
 * 0 remembers the focused query, 1 moves focus out of the search field,
 * 2 steps through the multiview picker, 3 tracks focus on a channel row.
 */
internal class LiveTvKeyHandler2(
    private val source: Any?,
    private val extra: Any?,
    private val state: Any?,
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * Puts onUp in source, secondaryFocus in extra, the results state in state and resultsFocus in
     * target, with kind 1.
     */
    constructor(
        onUp: () -> Unit,
        resultsFocus: FocusRequester,
        secondaryFocus: FocusRequester,
        results: MutableState<SearchResultsState>,
    ) : this(onUp, secondaryFocus, results, resultsFocus, 1)

    /**
     * Generic casts such as MutableState<SearchResultsState> check only the outer type at run
     * time, so a wrong type argument fails later where the value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> {
            val focusState = arg as FocusState
            // Only a gain of focus writes, so losing focus leaves the stored query and requester
            // as they were; a null holder is skipped.
            if (focusState.isFocused) {
                (source as LiveTvViewModel).searchQuery = extra as String
                (state as FocusRequesterHolder?)?.focusRequester = target as FocusRequester
            }
            Unit
        }
        1 -> {
            val event = arg as KeyEvent
            var handled = false
            if (event.type == KeyEventType.KeyDown) {
                if (event.key == Key.DirectionDown) {
                    val results = state as MutableState<SearchResultsState>
                    // Down goes to the primary results if any, else to the secondary results if
                    // any. With both empty, no focus moves, yet the key is still reported as
                    // handled.
                    val requester = when {
                        results.value.primaryResults.isNotEmpty() -> target as FocusRequester
                        results.value.secondaryResults.isEmpty() -> null
                        else -> extra as FocusRequester
                    }
                    if (requester != null) {
                        // runCatching swallows the exception requestFocus throws when the
                        // requester is not attached to a node, so key handling still completes.
                        runCatching { requester.requestFocus() }
                    }
                    handled = true
                } else if (event.key == Key.DirectionUp) {
                    (source as () -> Unit).invoke()
                    handled = true
                }
            }
            // Key-up events and keys other than Down and Up return false, so they pass on to other
            // handlers.
            handled
        }
        2 -> {
            val event = arg as KeyEvent
            if (event.type != KeyEventType.KeyDown) {
                false
            } else {
                val focusList = state as List<FocusRequester>
                val index = extra as MutableIntState
                when (event.key) {
                    Key.DirectionDown -> {
                        // last is the final candidate index, kept at 0 for an empty list. With
                        // three candidates last is 2, so Down at index 2 stays at 2.
                        val last = ((source as PickerCandidates).candidates.size - 1).coerceAtLeast(0)
                        index.intValue = minOf(index.intValue + 1, last)
                        // getOrNull skips focusing when the focus list is shorter than the
                        // candidate list.
                        runCatching { focusList.getOrNull(index.intValue)?.requestFocus() }
                        true
                    }
                    Key.DirectionUp -> {
                        if (index.intValue == 0) {
                            // Leaving the first entry hands focus back.
                            val back = target as FocusRequester
                            runCatching { back.requestFocus() }
                        } else {
                            // With index 2, Up moves to 1 and focuses that entry.
                            index.intValue = (index.intValue - 1).coerceAtLeast(0)
                            runCatching { focusList.getOrNull(index.intValue)?.requestFocus() }
                        }
                        true
                    }
                    else -> false
                }
            }
        }
        else -> {
            val focusState = arg as FocusState
            // hasFocus also counts focus held by a child inside the row.
            val focused = focusState.isFocused || focusState.hasFocus
            val channelId = (source as Channel).id
            val currentId = extra as String
            // This branch only ever sets either flag to true and never resets it to false.
            if (channelId == currentId && focused) {
                (state as MutableState<Boolean>).value = true
            }
            if (channelId != currentId && focused) {
                (target as MutableState<Boolean>).value = true
            }
            Unit
        }
    }
}
