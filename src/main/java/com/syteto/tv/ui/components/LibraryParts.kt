package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalAppPalette

/** The corner radius of a chip. */
val CHIP_RADIUS: Dp = 20.dp

/** The horizontal inset of the browse screen's titles and rails: the rails' edge padding. */
val ContentInset: Dp = edgePadding()

/** The inset of the content being composed. */
val LocalContentInset = staticCompositionLocalOf { ContentInset }

/** The inset of the content being composed. */
@Composable
fun contentInset(): Dp = LocalContentInset.current

/** A rail laid out inside the content's inset. */
@Composable
fun InsetRail(inset: Dp, content: @Composable () -> Unit) = content()

/** The scroll state of each poster grid, by key; it keeps its position while the process lives. */
val gridScrollStates: MutableMap<String, LazyGridState> = mutableMapOf()

/** A rail card's width: a poster's. */
fun railCardWidth(kids: Boolean): Dp = posterWidth(kids).dp

/** A grey placeholder in [shape] while titles load. */
@Composable
fun Skeleton(modifier: Modifier, shape: Shape) {
    Box(modifier.clip(shape).background(LocalAppPalette.current.surfaceVariant))
}
