package com.syteto.tv.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.components.PosterCard

/** A title in the search grid: its 2:3 poster ([PosterCard]) [height] tall; OK runs [onClick]. */
@Composable
fun SearchResultCard(item: HomeItem, height: Dp, modifier: Modifier, onClick: () -> Unit) {
    PosterCard(
        item = item,
        width = height.value * 2f / 3f,
        kids = false,
        showProgress = false,
        upNext = false,
        modifier = modifier,
        onFocused = {},
        onClick = onClick,
        onLongClick = {},
    )
}
