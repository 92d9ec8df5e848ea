/*
 * Draws a centered sign-out confirmation panel with Cancel and Sign out buttons and routes each
 * press to a caller callback. When the content enters composition, a launched effect waits one
 * frame and then focuses Cancel, so the non-destructive choice starts selected. Both focus
 * requesters are handed to the buttons and cross-linked through focusProperties, so left and right
 * moves go straight between them.
 */
package com.syteto.tv.ui.auth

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
import androidx.compose.foundation.layout.width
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
import androidx.tv.material3.Text
import components.authButton
import theme.LocalSafeArea

@Composable
internal fun SignOutDialogContent(
    surfaceColor: Color,
    accentColor: Color,
    onAccentColor: Color,
    cancelFocusRequester: FocusRequester,
    signOutFocusRequester: FocusRequester,
    onCancel: () -> Unit,
    onSignOut: () -> Unit,
) {
    // Keyed on Unit, the effect runs once each time this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { delayedCancelFocus(cancelFocusRequester) }
    // The outer box fills the screen inside the safe-area padding from LocalSafeArea and centers
    // the panel.
    Box(
        Modifier.fillMaxSize().padding(LocalSafeArea.current.padding),
        contentAlignment = Alignment.Center,
    ) {
        // Fixed 480 dp panel; background is drawn before padding, so the 32 dp inset sits inside
        // the rounded surface.
        Column(
            Modifier.width(480.dp).background(surfaceColor, RoundedCornerShape(16.dp)).padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Sign out?", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
            Text("You'll need to sign in again on this TV.", color = Color(0xFFB5B5B5), fontSize = 14.sp)
            Spacer(Modifier.height(6.dp))
            // Equal weights give each button half of the row width minus the 12 dp gap.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                authButton(
                    label = "Cancel",
                    isPrimary = false,
                    accentColor = accentColor,
                    onAccentColor = onAccentColor,
                    focusRequester = cancelFocusRequester,
                    onClick = onCancel,
                    modifier = Modifier.weight(1f).focusProperties { right = signOutFocusRequester },
                )
                // Sign out uses the primary style but is not the initial focus target.
                authButton(
                    label = "Sign out",
                    isPrimary = true,
                    accentColor = accentColor,
                    onAccentColor = onAccentColor,
                    focusRequester = signOutFocusRequester,
                    onClick = onSignOut,
                    modifier = Modifier.weight(1f).focusProperties { left = cancelFocusRequester },
                )
            }
        }
    }
}
