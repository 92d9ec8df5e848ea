/*
 * Builds the inner content lambda for an action button: a box holding a padded row with an
 * optional play icon and a single-line label. The label text decides whether the icon appears and
 * how much start padding the row gets. Reading focusedState.value inside the lambda means the icon
 * tint and text color recompose when focus changes, turning black while focused and using
 * contentColor otherwise.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import icons.PlayIcon

/**
 * Surface content of an action button: a centered row with a play icon for "Play" and the label,
 * both tinted differently while focused.
 */
internal fun ActionButtonContent(
    text: String,
    contentColor: Color,
    focusedState: MutableState<Boolean>,
): @Composable BoxScope.() -> Unit = {
    Box(
        modifier = androidx.compose.foundation.layout.r0_2.a(Modifier, 1f),
        contentAlignment = androidx.compose.ui.Alignment.TopStart,
    ) {
        // Only the exact string "Play" reduces the start padding by PlayIconInset. Any other
        // label, including "play", gets the full ActionButtonPadding on both sides.
        Row(
            modifier =
                Modifier.padding(
                    start = if (text == "Play") ActionButtonPadding - PlayIconInset else ActionButtonPadding,
                    end = ActionButtonPadding,
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // This uses the same exact match as the padding, so the reduced inset and the icon
            // always go together. spacedBy(8.dp) then puts 8dp between the icon and the label.
            if (text == "Play") {
                Icon(
                    imageVector = PlayIcon,
                    contentDescription = null,
                    modifier = androidx.compose.foundation.layout.r0_2.l(Modifier, 20.dp.value),
                    tint =
                        if (focusedState.value) {
                            androidx.compose.ui.graphics.Color.Black
                        } else {
                            contentColor
                        },
                )
            }
            // The label follows the same focus rule as the icon. maxLines = 1 keeps long labels on
            // a single line.
            Text(
                text = text,
                color =
                    if (focusedState.value) {
                        androidx.compose.ui.graphics.Color.Black
                    } else {
                        contentColor
                    },
                fontSize = ActionButtonFontSize,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                letterSpacing = 0.sp,
                maxLines = 1,
                style = lineHeightStyle(20.sp),
            )
        }
    }
}
