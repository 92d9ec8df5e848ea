package com.syteto.tv.ui.search

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.syteto.tv.data.HomeItem
import theme.LocalAppColors

/**
 * A title in the search grid ([SearchContent]), [height] tall: the tree's search card surface
 * ([SearchSurfaceContent]: the poster or a title placeholder, LIVE while the title is a game on
 * now, the focus border) under its [ReplayBadge]; OK runs [onClick].
 */
@Composable
fun SearchResultCard(item: HomeItem, height: Dp, modifier: Modifier, onClick: () -> Unit) {
    ReplayBadge(item) {
        SearchCard(item.posterUrl, item.title, item.liveEventStatus.equals("live", true), modifier.height(height), onClick)
    }
}

/** One card of the search screen's rows and grid on [SearchSurfaceContent]. */
@Composable
internal fun SearchCard(imageUrl: String?, title: String, live: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    val focused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = modifier.onFocusChanged { focused.value = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape),
    ) {
        SearchSurfaceContent(imageUrl, title, live, LocalAppColors.current, shape, focused)
    }
}
