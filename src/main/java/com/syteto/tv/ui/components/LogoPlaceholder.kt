/*
 * Shows a channel's initials, bold and centred on the elevated surface colour, where its logo is
 * missing; the caller's modifier sets size and shape.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.StreamUtils
import theme.LocalAppColors

/** Stands in for a missing channel logo: the channel's initials (StreamUtils.toInitials). */
@Composable
fun LogoPlaceholder(name: String, modifier: Modifier) {
    val colors = LocalAppColors.current
    // The fill comes after the caller's modifier, so a size or clip set there bounds and shapes
    // it.
    Box(modifier = modifier.background(colors.surfaceElevated), contentAlignment = Alignment.Center) {
        Text(text = StreamUtils.toInitials(name), color = colors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
