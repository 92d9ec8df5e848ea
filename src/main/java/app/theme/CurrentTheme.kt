package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The current theme for Kotlin callers, which read it as `AppTheme.current` (they import this
 * object under that name: Kotlin cannot read a Java static getter of AppTheme.java as a property,
 * nor can a Kotlin `AppTheme` stand beside the Java class).
 */
object CurrentTheme {

    /**
     * The theme of the content being composed. AppTheme.ShimmerSkeleton provides its
     * padding-adjusted theme through AppTheme.themeSpecLocal; until AppTheme.java is in the build
     * this local stands for it, with AppTheme.darkTheme's values (copied below) as its default.
     */
    @JvmField
    val localTheme = staticCompositionLocalOf { dark }

    /** AppTheme.darkTheme's values. */
    @JvmField
    val dark: AppColors = darkTheme()

    private fun darkTheme(): AppColors {
        val warmWhite = Color(0xFFFFFCF4)
        val accent = Color(0xFFE8B84B)
        fun style(size: Int, weight: FontWeight, tracking: Double, line: Int) =
            TextStyle(fontSize = size.sp, fontWeight = weight, letterSpacing = tracking.sp, lineHeight = line.sp)
        return AppColors(
            Color(0xFF0B0B0D), Color(0xFF141416), Color(0xFF1C1C20), warmWhite.copy(alpha = 0.045f),
            warmWhite.copy(alpha = 0.085f), Color(0xFF26262B), accent, Color(0xFFF0CC6E), Color(0xFFB77A12),
            accent.copy(alpha = 0.3f), accent.copy(alpha = 0.12f), Color(0xFF0B0B0D), Color(0xFFF5F4F2),
            Color(0xFFB4B2AD), Color(0xFF9A9893), Color(0xFF85837E), Color(0xFFFAF9F6), Color(0xFFE5484D),
            Color(0xFF6FBF73), accent.copy(alpha = 0.3f), Color.White.copy(alpha = 0.08f),
            Color.White.copy(alpha = 0.06f), Color(0xFF0B0B0D).copy(alpha = 0.96f), Color(0xFF0B0B0D).copy(alpha = 0.92f),
            style(58, FontWeight.ExtraBold, -2.0, 62), style(48, FontWeight.Bold, -1.7, 52),
            style(40, FontWeight.Bold, -1.4, 48), style(28, FontWeight.SemiBold, -0.9, 34),
            style(16, FontWeight.Medium, -0.2, 22), style(15, FontWeight.Normal, 0.0, 21),
            style(13, FontWeight.SemiBold, -0.1, 17), style(12, FontWeight.Bold, 0.96, 15),
            58, 36, 28, 14, 16, 12, 22, 12, 20, 4.0f, 12.0f, 24.0f,
        )
    }

    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = localTheme.current
}
