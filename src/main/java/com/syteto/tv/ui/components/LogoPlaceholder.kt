package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import theme.LocalAppColors

/** Stands in for a missing channel logo: the initials of the first two words of [name]. */
@Composable
fun LogoPlaceholder(name: String, modifier: Modifier) {
    val colors = LocalAppColors.current
    val initials = name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
    Box(modifier = modifier.background(colors.surfaceElevated), contentAlignment = Alignment.Center) {
        Text(text = initials, color = colors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
