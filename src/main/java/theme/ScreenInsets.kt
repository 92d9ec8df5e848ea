package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The screen's safe padding on each side, start, top, end and bottom (the order RailComponents
 * builds it in and SettingsScreen reads it).
 */
@Immutable
data class ScreenInsets(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
) {
    /** The four insets as padding. */
    val safePadding: PaddingValues
        get() = PaddingValues(start = start, top = top, end = end, bottom = bottom)

    /** The same padding under the sign-in screen's name. */
    val padding: PaddingValues get() = safePadding

    /** The same padding under the PIN card's name (PinEntryContent). */
    fun paddingValues(): PaddingValues = safePadding
}

/** The safe-area insets under the PIN card's name. */
typealias SafeArea = ScreenInsets

/**
 * The insets of the screen being composed. The default is the dark theme's base screen padding
 * (AppTheme.darkTheme: 58 horizontal, 36 vertical), before AppTheme.ShimmerSkeleton widens it to
 * 5% of the screen.
 */
val LocalScreenInsets = staticCompositionLocalOf { ScreenInsets(58.dp, 36.dp, 58.dp, 36.dp) }
