package overscan

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The TV safe area: how far content keeps from each edge of the screen. */
data class Overscan(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
)

/** The safe area of the screen in front (48 dp left and right, 27 dp top and bottom: the TV title-safe margins). */
val LocalOverscan = staticCompositionLocalOf { Overscan(48.dp, 27.dp, 48.dp, 27.dp) }
