package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The theme's sizes the rails read: the side bar's open width (HomeTopBar's 180 dp). */
@Immutable
data class Dimensions(val railWidth: Dp = 180.dp)

val LocalDimensions = staticCompositionLocalOf { Dimensions() }
