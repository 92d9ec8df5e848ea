package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import theme.LocalAppColors

/**
 * The badge of something on air (the player's live event card shows it where a coming game says
 * SOON): a dot and LIVE in the accent colour.
 */
@Composable
fun LiveIndicator() {
    val accent = LocalAppColors.current.accent
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.size(8.dp).background(accent, CircleShape)) {}
        Text("LIVE", color = accent, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
