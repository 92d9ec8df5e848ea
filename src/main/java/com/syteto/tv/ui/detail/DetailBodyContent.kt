/*
 * Lays out a rating dialog card with a heading, a one-line message, thumbs-up and thumbs-down
 * buttons, an optional error line and a Done button. Focus goes to thumbs-up when the card enters
 * composition, through the playFocus requester attached to that button. Ratings and dismissal
 * leave the card only through the onRate and onDismiss callbacks. errorMessageState is read during
 * composition, so setting it redraws the card.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme.AppColors

@Composable
fun DetailBodyContent(
    palette: AppColors,
    playFocus: FocusRequester,
    message: String,
    onDismiss: () -> Unit,
    variant: Int,
    onRate: (Boolean, Int) -> Unit,
    titleRatingState: MutableState<Int>,
    errorMessageState: MutableState<String?>,
) {
    // The Unit key makes this run once each time the card enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { playFocus.requestFocus() }
    // Width is capped at 560dp, and fill and border share the same 24dp rounded shape so their
    // edges line up.
    Column(
        modifier = Modifier
            .widthIn(max = 560.dp)
            .background(palette.surface.copy(alpha = 0.97f), RoundedCornerShape(24.dp))
            .border(1.dp, palette.border, RoundedCornerShape(24.dp))
            .padding(horizontal = 40.dp, vertical = 34.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        Text(
            text = "What did you think?",
            color = palette.textPrimary,
            fontSize = 24.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        )
        Text(
            text = message,
            color = palette.textSecondary,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = androidx.compose.ui.Alignment.Top,
        ) {
            // Thumbs up takes the initial focus; the current rating marks the selected button.
            RatingButton(true, variant == 1, Modifier.focusRequester(playFocus)) { onRate(true, 1) }
            // This button is marked selected only when variant is -1, and a click passes -1 as the
            // second argument.
            RatingButton(false, variant == -1, Modifier) { onRate(true, -1) }
        }
        val errorMessage = errorMessageState.value
        // A null value hides the error line entirely.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                color = if (errorMessage.startsWith("Couldn't")) Color(0xFFFF8A80) else palette.textSecondary,
                fontSize = 13.sp,
            )
        }
        val buttonShape = RoundedCornerShape(10.dp)
        // Done stays transparent until focused, then shows a 14% white fill, and clicking it calls
        // onDismiss.
        Surface(
            onClick = onDismiss,
            shape = ClickableSurfaceDefaults.shape(shape = buttonShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = androidx.compose.ui.graphics.Color.Transparent,
                focusedContainerColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.14f),
            ),
        ) {
            Text("Done", color = palette.textPrimary)
        }
    }
}
