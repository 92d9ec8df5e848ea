/*
 * Draws a small "Trailer" label: a play icon followed by the word, in a padded row with a 6 dp
 * gap. Both the icon and the text are white at 85% opacity. The badge draws no background of its
 * own, so callers place it over whatever surface they choose.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import androidx.compose.material.icons.filled.PlayArrow

/** Trailer badge */
object TrailerBadge {
    /**
     * The invoke operator lets the object be called like a function, TrailerBadge(), inside
     * composition.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is null, so accessibility services skip the icon and the
            // adjacent text carries the meaning.
            Icon(
                imageVector = androidx.compose.material.icons.Icons.Filled.PlayArrow,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White.copy(alpha = 0.85f)
            )
            // The text uses the same alpha as the icon, so both parts keep the same tone.
            Text(
                text = "Trailer",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = (-0.1).sp
            )
        }
    }
}
