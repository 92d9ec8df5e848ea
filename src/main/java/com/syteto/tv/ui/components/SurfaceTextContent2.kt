/*
 * Builds BoxScope content that draws one Text whose weight, size, padding and colour depend on
 * variant and on focusState. Because focusState is read inside the lambda, that content recomposes
 * with the new colour when focus changes. Variant 0 is the largest style: SemiBold, 15sp, with 24
 * by 14 dp padding.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.AppColors

/**
 * The returned lambda captures colors, text, focusState and variant, and draws nothing until a
 * caller invokes it in a BoxScope.
 */
internal fun SurfaceTextContent2(
    colors: AppColors,
    text: String,
    focusState: MutableState<Boolean>,
    variant: Int,
): @Composable BoxScope.() -> Unit = {
    when (variant) {
        // Only variant 0 switches to Color.Black on focus; the others use colors.textFocused.
        0 -> Text(
            text = text,
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            color = if (focusState.value) Color.Black else colors.textPrimary,
            fontSize = 15.sp,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 14.dp),
        )
        // Variant 1 keeps SemiBold and 15sp like variant 0, but uses 22 by 12 dp padding and
        // colors.textFocused on focus.
        1 -> Text(
            text = text,
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            color = if (focusState.value) colors.textFocused else colors.textPrimary,
            fontSize = 15.sp,
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 12.dp),
        )
        // Variant 2 and every unknown value render the same: androidx.compose.ui.text.font.FontWeight.Bold, 14sp, textSecondary
        // unfocused.
        2 -> Text(
            text = text,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            color = if (focusState.value) colors.textFocused else colors.textSecondary,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 10.dp),
        )
        else -> Text(
            text = text,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            color = if (focusState.value) colors.textFocused else colors.textSecondary,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 10.dp),
        )
    }
}
