package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
 * The colours and spacings Home reads. The defaults are the dark theme's values
 * (app.theme.AppTheme.darkTheme: background, surface, surface variant, accent, text colours).
 */
@Immutable
data class AppPalette(
    val background: Color = Color(0xFF0B0B0D),
    val surface: Color = Color(0xFF141416),
    val surfaceVariant: Color = Color(0xFF1C1C20),
    val outline: Color = Color(0xFF26262B),
    val accent: Color = Color(0xFFE8B84B),
    val glow: Color = Color(0xFFE8B84B).copy(alpha = 0.3f),
    val textPrimary: Color = Color(0xFFF5F4F2),
    val textSecondary: Color = Color(0xFFB4B2AD),
    val rowSpacing: Dp = 22.dp,
    val railSpacing: Dp = 16.dp,
) {
    /** The screen background: the background colour, a little lighter at the top. */
    fun backgroundBrush(): Brush = Brush.verticalGradient(listOf(surface, background))
}

/** The palette of the screen being composed. */
val LocalAppPalette = staticCompositionLocalOf { AppPalette() }
