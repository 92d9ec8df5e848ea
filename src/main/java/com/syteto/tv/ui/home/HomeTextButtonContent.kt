/*
 * Two private label composables draw the bold text of a Retry button and a View All button,
 * switching to textPrimary while the loading state reads true and using a larger size in compact
 * mode.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.AppColors

@Composable
private fun TextButtonContent(
    loading: State<Boolean>,
    compact: Boolean,
    colors: AppColors,
) {
    // Reading loading.value here ties recomposition of this label to that state; compact mode
    // gives 15 sp against 13 sp, and the padding keeps the text off the button edge.
    Text(
        text = "Retry",
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = if (loading.value) colors.textPrimary else colors.purpleLight,
        fontSize = if (compact) 15.sp else 13.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.1).sp,
    )
}

@Composable
private fun ViewAllTextButtonContent(
    loading: State<Boolean>,
    compact: Boolean,
    colors: AppColors,
) {
    // The box fills its parent and centres the label, so the text sits in the middle of whatever
    // size the caller gives.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The size test is written inverted: the non-compact case gets 14 sp and compact gets 17
        // sp, so compact is again the larger label.
        Text(
            text = "View All  →",
            color = if (loading.value) colors.textPrimary else colors.textSecondary,
            fontSize = if (!compact) 14.sp else 17.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.2.sp,
        )
    }
}
