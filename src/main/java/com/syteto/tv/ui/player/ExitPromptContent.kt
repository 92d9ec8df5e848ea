/*
 * Renders a centred exit confirmation card with a row of equal-width buttons: Cancel, an optional
 * secondary action, and "Open in YouTube". The BACK key and Cancel both call onDismiss. The caller
 * supplies three FocusRequesters, which go to PlayerActionButton. Their left and right links set
 * D-pad movement between the buttons. Cancel takes focus when the prompt first enters composition.
 */
package com.syteto.tv.ui.player

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Text
import app.theme.ThemeLocals

/**
 * The exit prompt body - title and message, a Cancel / optional secondary / "Open in YouTube"
 * action row, back-to-dismiss, and a mount-focus effect on [cancelFocus].
 */
@OptIn(ExperimentalTvMaterial3Api::class)
internal class ExitPromptContent(
    val onDismiss: () -> Unit,
    val cancelFocus: FocusRequester,
    val borderColor: Color,
    val title: String,
    val message: String,
    val labelColor: Color,
    val buttonColor: Color,
    val secondaryLabel: String?,
    val secondaryAction: (() -> Unit)?,
    val secondaryFocus: FocusRequester,
    val primaryFocus: FocusRequester,
    val primaryAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        BackHandler { onDismiss() }
        // Keyed on Unit, the focus request runs once when the prompt enters composition, not on
        // each recomposition. runCatching swallows any failure, such as the Cancel requester not
        // yet being attached.
        LaunchedEffect(Unit) {
            runCatching { cancelFocus.requestFocus() }
        }
        Box(
            modifier = Modifier.fillMaxSize().padding(ThemeLocals.paddingLocal.current.screenPadding),
            contentAlignment = Alignment.Center,
        ) {
            // The card is capped at 520dp wide. The background comes before the padding, so the
            // 32dp inset lies inside the coloured rounded shape rather than around it.
            Column(
                modifier = Modifier
                    .widthIn(max = 520.dp)
                    .background(borderColor, RoundedCornerShape(16.dp))
                    .padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
                Text(message, color = Color(0xFFB5B5B5), fontSize = 14.sp)
                // spacedBy also adds 12dp on each side of this spacer, so the message and the
                // button row end up 12 + 6 + 12 = 30dp apart.
                Spacer(Modifier.height(6.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // weight(1f) on every button splits the row equally between the buttons
                    // present: two, or three with the secondary action.
                    PlayerActionButton(
                        "Cancel", false, labelColor, buttonColor, cancelFocus, onDismiss,
                        Modifier.weight(1f).focusProperties { right = primaryFocus },
                    )
                    // The secondary button is drawn only when both its label and its action are
                    // non-null. If either is null, the row holds just Cancel and the primary
                    // button.
                    if (secondaryLabel != null && secondaryAction != null) {
                        PlayerActionButton(
                            secondaryLabel, false, labelColor, buttonColor, secondaryFocus, secondaryAction,
                            Modifier.weight(1f).focusProperties {
                                left = cancelFocus
                                right = primaryFocus
                            },
                        )
                    }
                    PlayerActionButton(
                        "Open in YouTube", true, labelColor, buttonColor, primaryFocus, primaryAction,
                        Modifier.weight(1f).focusProperties { left = secondaryFocus },
                    )
                }
                // As with the spacer above, the column spacing applies on both sides, leaving 12 +
                // 4 + 12 = 20dp between the buttons and the footer hint.
                Spacer(Modifier.height(4.dp))
                Text(
                    "You'll leave MIRA. Press BACK on the remote → app switch to return.",
                    color = Color(0xFF7A7A7A),
                    fontSize = 12.sp,
                )
            }
        }
    }
}
