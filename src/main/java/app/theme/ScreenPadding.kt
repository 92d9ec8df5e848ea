package app.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * The screen's edge padding in dp, left, top, right, bottom (AppTheme.ShimmerSkeleton builds it
 * from the theme's screen padding widened to 5 % of the screen and provides it through
 * ThemeLocals.paddingLocal); [screenPadding] is it as the padding of a full-screen box.
 */
class ScreenPadding(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    val screenPadding: PaddingValues get() = PaddingValues(left.dp, top.dp, right.dp, bottom.dp)
}
