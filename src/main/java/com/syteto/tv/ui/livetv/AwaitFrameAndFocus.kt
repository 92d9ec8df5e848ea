package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * One frame then focus.
 */
internal suspend fun CoroutineScope.awaitFrameAndFocus(tryAgain: FocusRequester) {
    // Waiting one frame lets the target finish composing before focus is requested; runCatching
    // keeps a failed request from throwing out of the coroutine.
    withFrameNanos { }
    runCatching { tryAgain.requestFocus() }
}

/**
 * Scrolls the category list to the top, waits one frame, then focuses search.
 */
internal suspend fun CoroutineScope.resetCategoriesAndFocusSearch(
    categoryListState: LazyListState,
    searchFocus: FocusRequester,
) {
    // Scrolling happens before the frame wait, so search is focused after the list has settled at
    // the top.
    categoryListState.scrollToItem(0)
    withFrameNanos { }
    runCatching { searchFocus.requestFocus() }
}
