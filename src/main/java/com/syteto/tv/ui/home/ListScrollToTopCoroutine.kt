/*
 * Suspends while the given lazy list animates back to item 0.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun listScrollToTopCoroutine(listState: LazyListState) {
        listState.animateScrollToItem(0)
}
