// Stand-in for androidx.tv.material3 (tv-material is not served): MaterialTheme.colorScheme and the
// ColorScheme it returns, read from Compose material3's theme.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The colours of tv-material's scheme that callers read. */
@Immutable
class ColorScheme(
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val inverseSurface: Color,
    val inverseOnSurface: Color,
)

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() {
            val scheme = androidx.compose.material3.MaterialTheme.colorScheme
            return ColorScheme(
                surface = scheme.surface,
                onSurface = scheme.onSurface,
                surfaceVariant = scheme.surfaceVariant,
                inverseSurface = scheme.inverseSurface,
                inverseOnSurface = scheme.inverseOnSurface,
            )
        }
}
