package theme

import androidx.compose.runtime.Immutable
import app.theme.CurrentTheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The look the Home screen is drawn in: the default cinema look, or the Kids look. */
enum class Skin {
    Cinema,
    Kids,
}

/** The skin of the screen being composed. */
val LocalSkin = staticCompositionLocalOf { Skin.Cinema }

/**
 * The colours and spacings Home reads. The defaults are the dark theme's
 * (app.theme.CurrentTheme.dark: background, surface, surface variant, accent, text colours).
 */
@Immutable
data class AppPalette(
    val background: Color = CurrentTheme.dark.background,
    val surface: Color = CurrentTheme.dark.surface,
    val surfaceVariant: Color = CurrentTheme.dark.surfaceElevated,
    val outline: Color = CurrentTheme.dark.border,
    val accent: Color = CurrentTheme.dark.accent,
    val glow: Color = CurrentTheme.dark.accentGlow,
    val textPrimary: Color = CurrentTheme.dark.textPrimary,
    val textSecondary: Color = CurrentTheme.dark.textSecondary,
    val rowSpacing: Dp = 22.dp,
    val railSpacing: Dp = 16.dp,
    // The detail screen's reads (ui/detail/DetailScreenKt.kt), from the same dark theme.
    val surfaceFocused: Color = CurrentTheme.dark.surfaceFocused,
    val sectionSpacing: Dp = CurrentTheme.dark.spacingSection.dp,
    val screenPaddingHorizontal: Dp = CurrentTheme.dark.screenPaddingHorizontal.dp,
    val screenPaddingVertical: Dp = CurrentTheme.dark.screenPaddingVertical.dp,
    val titleStyle: TextStyle = CurrentTheme.dark.styleTitle,
    val bodyStyle: TextStyle = CurrentTheme.dark.styleBody,
    // The PIN card's reads (ui/profiles/PinEntryContent.kt), from the same dark theme.
    val outlineVariant: Color = CurrentTheme.dark.outlineSubtle,
    val error: Color = CurrentTheme.dark.error,
    val primary: Color = CurrentTheme.dark.accent,
) {
    /** The screen background: the background colour, a little lighter at the top. */
    fun backgroundBrush(): Brush = Brush.verticalGradient(listOf(surface, background))
}

/** The palette of the screen being composed. */
val LocalAppPalette = staticCompositionLocalOf { AppPalette() }

/** The palette under the detail screen's name: the same local. */
val LocalPalette = LocalAppPalette

/** The skin under the detail screen's name (AppMode.Kids is the Kids skin). */
typealias AppMode = Skin

/** The skin local under the detail screen's name: the same local. */
val LocalAppMode = LocalSkin

/** The detail screen's shapes: the theme's small corner. */
object MiraShapes {
    val small = androidx.compose.foundation.shape.RoundedCornerShape(CurrentTheme.dark.cornerSmall.dp)
}
