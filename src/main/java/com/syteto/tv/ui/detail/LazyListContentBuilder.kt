/*
 * Chooses by kind between building LazyColumn content and acting as a focus callback; both kinds
 * share the same two states and requester. In the content kind, the list read from arg1 drives the
 * item count, key, content type and item body, and arg2 and the requester are handed to each item
 * body. In the callback kind, gaining focus publishes the requester through arg1 and raises arg2.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import com.syteto.tv.ui.browse.BrowseRowMapper

/**
 * kind 0: LazyColumn content listing the items held in [arg1].
 * kind 1: focus callback that, once focused, stores [focusRequester] in [arg1] and sets [arg2] to true.
 */
internal class LazyListContentBuilder private constructor(
    private val focusRequester: FocusRequester,
    private val arg1: MutableState<Any?>,
    private val arg2: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    constructor(
        arg1: MutableState<Any?>,
        arg2: MutableState<Any?>,
        focusRequester: FocusRequester,
    ) : this(focusRequester, arg1, arg2, kind = 0)

    /**
     * Differs from the other constructor only in parameter order: passing the requester first
     * selects the focus-callback kind.
     */
    constructor(
        focusRequester: FocusRequester,
        arg1: MutableState<Any?>,
        arg2: MutableState<Any?>,
    ) : this(focusRequester, arg1, arg2, kind = 1)

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val scope = p0 as LazyListScope
                // The list is read each time invoke runs, so the content follows arg1's current
                // value; a non-List value throws ClassCastException.
                val seasons = arg1.value as List<*>
                val key = BrowseRowMapper(25)
                @Suppress("UNCHECKED_CAST")
                val itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    ColumnItemContent(seasons, arg2, focusRequester),
                ) as @Composable LazyItemScope.(Int) -> Unit
                // Count, key and content type all index the same seasons list, so they stay
                // aligned; an empty list adds no items.
                scope.items(
                    seasons.size,
                    ColumnItemKey(key, seasons),
                    ColumnItemContentType(ColumnContentType, seasons),
                    itemContent,
                )
            }
            else -> {
                val focusState = p0 as FocusState
                // Only isFocused counts, so focus held by a child alone changes nothing, and
                // losing focus never resets either state.
                if (focusState.isFocused) {
                    arg1.value = focusRequester
                    arg2.value = true
                }
            }
        }
    }
}
