package navigation

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.syteto.tv.ui.livetv.FocusChangedLambda
import com.syteto.tv.ui.livetv.LiveTvState2

/**
 * A channel row's place in the channel list (liveChannelItemContent's caller form): the list's
 * [firstRowFocus] on the first row, and FocusChangedLambda on focus, which records the focused
 * channel in [state] and, while more pages are to come ([hasMore]), asks for the next page
 * ([onLoadMore]) once the row is among the last 60 of [count].
 */
fun Modifier.listItemNavigation(
    state: LiveTvState2,
    channelId: String,
    index: Int,
    count: Int,
    hasMore: Boolean,
    firstRowFocus: FocusRequester?,
    onLoadMore: () -> Unit,
): Modifier = (if (firstRowFocus != null) focusRequester(firstRowFocus) else this)
    .onFocusChanged(FocusChangedLambda(state, channelId, {}, hasMore, index, count, onLoadMore))
