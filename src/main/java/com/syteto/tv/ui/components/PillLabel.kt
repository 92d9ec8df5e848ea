package com.syteto.tv.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

// A text label in a rounded pill (the "More info" pill of ui/browse BrowseSectionContent), written
// from its caller: the label, its colour, a modifier, the pill's fill and the text size, then the
// corner radius, the shadow's elevation and the border's width.

/** The pill's fill: the dark theme's gold accent, under the text on the accent (AppColors.onAccent). */
val PillContainerColor = Color(0xFFE8B84B)

/** The pill's corners: fully rounded at the label's height. */
val PillCornerRadius = 24.dp

/** The pill's hairline border, in the light accent. */
val PillBorderWidth = 1.dp

@Composable
fun PillLabel(
    text: String,
    color: Color,
    modifier: Modifier,
    containerColor: Color,
    fontSize: TextUnit,
    cornerRadius: Dp = PillCornerRadius,
    elevation: Dp = 0.dp,
    borderWidth: Dp = PillBorderWidth,
) {
    val shape = RoundedCornerShape(cornerRadius)
    Surface(
        modifier = modifier,
        shape = shape,
        color = containerColor,
        shadowElevation = elevation,
        border = if (borderWidth > 0.dp) BorderStroke(borderWidth, Color(0xFFF0CC6E)) else null,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
