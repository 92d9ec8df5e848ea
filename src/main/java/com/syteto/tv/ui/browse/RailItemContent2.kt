/*
 * Draws one rail as a horizontally scrolling LazyRow inside a lazy list item. The row keeps its
 * own scroll state for the edge fade. The outer lazyListState and the shared focus and selection
 * states go to RailContentLambda, which supplies the row's items. Key events on the row go to a
 * RailItemKeyHandler tied to the item scope and itemFocusRequester.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syteto.tv.ui.components.railEdgeFade
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

/** Rail entry: a horizontally scrolling row with edge fade, focus requester and key handling. */
internal class RailItemContent2(
    private val colors: AppColors,
    private val horizontalPadding: Dp,
    private val focusRequester: FocusRequester,
    private val title: String,
    private val selectedTabState: MutableState<Any?>,
    private val railFocusRequester: FocusRequester,
    private val focusedItemState: MutableState<Any?>,
    private val selectedRailState: MutableState<Any?>,
    private val railKey: String,
    private val onItemSelected: (Any?) -> Unit,
    private val items: List<Any?>,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val itemFocusRequester: FocusRequester
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each rail item gets its own scroll state, kept across recompositions. It drives both the
        // LazyRow and the edge fade, so the fade follows this row's scroll position rather than
        // the outer list's.
        val itemListState = rememberLazyListState()
        val railModifier = Modifier
            .padding(bottom = 2.dp)
            .railEdgeFade(itemListState, colors.primary, horizontalPadding)
            .focusRequester(focusRequester)
        // The handler is rebuilt only when the item scope changes. itemFocusRequester is not a
        // key, so a new requester with the same scope keeps the old handler.
        val keyHandler = remember(scope) {
            RailItemKeyHandler(scope, itemFocusRequester)
        }
        val contentPadding = PaddingValues(horizontal = horizontalPadding)
        // Every value the content lambda reads is a remember key, so a change to any of them
        // rebuilds the lambda and the LazyRow content.
        val contentEntry = remember(
            title,
            selectedTabState,
            railFocusRequester,
            focusedItemState,
            selectedRailState,
            railKey,
            onItemSelected,
            items,
            coroutineScope,
            lazyListState
        ) {
            RailContentLambda(
                items = items,
                title = title,
                railFocusRequester = railFocusRequester,
                focusedItemState = focusedItemState,
                selectedTabState = selectedTabState,
                selectedRailState = selectedRailState,
                railKey = railKey,
                onItemSelected = onItemSelected,
                coroutineScope = coroutineScope,
                lazyListState = lazyListState
            )
        }
        // onKeyEvent on the row receives key events that bubble up from focused items inside it
        // when those items do not consume them.
        LazyRow(
            modifier = railModifier.onKeyEvent(keyHandler),
            state = itemListState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = contentEntry
        )
    }
}
