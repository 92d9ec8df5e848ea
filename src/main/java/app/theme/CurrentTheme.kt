package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The current theme for Kotlin callers, which read it as `AppTheme.current` (they import this
 * object under that name: Kotlin cannot read a Java static getter of AppTheme.java as a property,
 * nor can a Kotlin `AppTheme` stand beside the Java class).
 */
object CurrentTheme {

    /**
     * The theme of the content being composed. AppTheme.ShimmerSkeleton provides its
     * padding-adjusted theme through AppTheme.themeSpecLocal; until AppTheme.java is in the build
     * this local stands for it, and nothing provides it yet.
     */
    @JvmField
    val localTheme = staticCompositionLocalOf<AppColors> { error("No AppColors provided") }

    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = localTheme.current
}
