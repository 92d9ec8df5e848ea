/*
 * Draws a dialog's full-width tv-material3 button, coloured from the theme read through
 * LocalAppColors.
 */
package widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import theme.LocalAppColors

/** A dialog's full-width button ([primary] in the accent colour), greyed out while not [enabled]. */
@Composable
fun DialogButton(text: String, enabled: Boolean = true, primary: Boolean = false, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // Focus only changes the container colour. A primary button goes from accent at 85% opacity to
    // solid accent, and any other goes from the surface colour to that colour at 70%. The text
    // stays the primary text colour in both states.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.colors(
            containerColor = if (primary) colors.accent.copy(alpha = 0.85f) else colors.surface,
            contentColor = colors.textPrimary,
            focusedContainerColor = if (primary) colors.accent else colors.surface.copy(alpha = 0.7f),
            focusedContentColor = colors.textPrimary,
        ),
    ) { Text(text) }
}
