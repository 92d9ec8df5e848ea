package com.syteto.tv.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.tv.material3.Text
import theme.LocalAppPalette
import theme.LocalSkin
import theme.Skin

/** The sizes Home's rails are laid out with. */
data class RailMetrics(
    val edgePadding: Dp = 48.dp,
    val posterWidth: Float = 150f,
    val kidsPosterWidth: Float = 178f,
)

fun defaultRailMetrics(): RailMetrics = RailMetrics()

/** The rail metrics of the screen being composed. */
val LocalRailMetrics = staticCompositionLocalOf { defaultRailMetrics() }

/** The horizontal inset of rails and their titles. */
fun edgePadding(): Dp = defaultRailMetrics().edgePadding

/** A poster's width in dp; Kids posters are larger. */
fun posterWidth(kids: Boolean): Float = defaultRailMetrics().let { if (kids) it.kidsPosterWidth else it.posterWidth }

/** The scroll state of the rail saved under [key]; it keeps its position while the process lives. */
@Composable
fun railListState(key: String): LazyListState = remember(key) { ScrollStateCache.stateFor(key) }

/** A focused card grows to [scale] and is drawn above its neighbours at [elevation]. */
fun Modifier.focusPop(focused: Boolean, scale: Float, elevation: Int): Modifier =
    zIndex(if (focused) elevation.toFloat() else 0f).scale(if (focused) scale else 1f)

/** Blurs Home's content while the side bar is open; less under the Kids skin. */
fun Modifier.homeContentBlur(visible: Boolean, kids: Boolean): Modifier =
    if (visible) blur(if (kids) 6.dp else 10.dp) else this

/** A rail's title; [count] is the number of titles in the rail. */
@Composable
fun RailTitle(title: String, modifier: Modifier = Modifier, count: Int = 0) {
    val palette = LocalAppPalette.current
    val kids = LocalSkin.current == Skin.Kids
    Text(
        title,
        modifier,
        color = palette.textPrimary,
        fontSize = if (kids) 22.sp else 18.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
