/*
 * Draws one labelled TV button for the sign-in screens. The caller's modifier comes first, and the
 * fixed height, the minimum width and the caller's focus requester are appended after it, so the
 * requester is attached to the button itself. Primary and secondary buttons differ only in their
 * colours, border and glow.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Text

/**
 * The sign-in screens' button (written from the compiled app/misc/AppUtils.authButton): 48 dp high,
 * at least 150 dp wide, 12 dp corners; the primary one is filled with [accentColor] and glows when
 * focused, the other is a faint white outline.
 */
@Composable
fun authButton(
    label: String,
    isPrimary: Boolean,
    accentColor: Color,
    onAccentColor: Color,
    focusRequester: FocusRequester,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focused = remember { mutableStateOf(false) }
    // One shape serves both the button and the secondary outline, so the border follows the same
    // 12 dp corners.
    val shape = RoundedCornerShape(12.dp)
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp).widthIn(min = 150.dp).focusRequester(focusRequester)
            .onFocusChanged { focused.value = it.isFocused },
        shape = ButtonDefaults.shape(shape),
        colors = if (isPrimary) {
            // The arguments are positional: the resting container is accentColor with black text,
            // the focused and pressed containers switch to onAccentColor, and focused text stays
            // black.
            ButtonDefaults.colors(accentColor, Color.Black, onAccentColor, Color.Black, onAccentColor)
        } else {
            // Faint white fills, 8% at rest and 18% when focused, with white text in both states;
            // the pressed colours keep their defaults.
            ButtonDefaults.colors(Color.White.copy(alpha = 0.08f), Color.White, Color.White.copy(alpha = 0.18f), Color.White)
        },
        border = if (isPrimary) ButtonDefaults.border() else ButtonDefaults.border(Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.18f)), shape = shape)),
        glow = if (isPrimary) ButtonDefaults.glow(focusedGlow = Glow(accentColor.copy(alpha = 0.5f), 16.dp)) else ButtonDefaults.glow(),
    ) {
        // Fills the button's content area so the label stays centred however wide the button
        // grows.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(label, Modifier.padding(horizontal = 22.dp), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
