/*
 * Renders a row of small rounded dots, one for each step of count, and draws the dot at
 * selectedIndex wider. A dot's color depends on whether it is selected and on focusedState. Its
 * value is read during composition, so a focus change recomposes the row.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class IndicatorRowContent(
    private val count: Int,
    private val selectedIndex: Int,
    private val colors: AppColors,
    private val focusedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(surfaceScope: BoxScope) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // A count of zero or less draws an empty row; a selectedIndex outside 0 until count
            // leaves every dot inactive.
            for (index in 0 until count) {
                val active = index == selectedIndex
                Box(
                    Modifier
                        .width(if (active) 22.dp else 8.dp)
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(
                            color = when {
                                // The selected checks come first, so the selected dot keeps its
                                // theme color while focus only brightens the other dots from 0.24
                                // to 0.4 alpha.
                                active && focusedState.value -> colors.highlight
                                active -> colors.accent
                                focusedState.value -> Color.White.copy(alpha = 0.4f)
                                else -> Color.White.copy(alpha = 0.24f)
                            }
                        )
                )
            }
        }
    }
}
