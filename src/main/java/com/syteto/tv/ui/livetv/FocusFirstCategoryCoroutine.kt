package com.syteto.tv.ui.livetv

import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.LiveCategory as ChannelCategory
import kotlinx.coroutines.CoroutineScope

/**
 * Moves focus to the first category header once the categories have
 * finished loading and the list is not empty. A failed focus request
 * is ignored.
 */
internal fun focusFirstCategoryCoroutine(
    isLoadingCategories: Boolean,
    categories: List<ChannelCategory>,
    firstCategoryFocus: FocusRequester,
): suspend CoroutineScope.() -> Unit = {
    if (!isLoadingCategories && !categories.isEmpty()) {
        // runCatching also swallows the exception thrown when the requester is not yet attached to
        // a node.
        runCatching { firstCategoryFocus.requestFocus() }
    }
}
