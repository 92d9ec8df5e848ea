/*
 * Composable content for an animated title slot: picks the heading text from the loading, error,
 * item and kids state, then draws it as bold white shadowed text. Kids mode widens the text box
 * and uses a slightly smaller font and line height.
 */
package com.syteto.tv.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.HomeItem

class TitleContent(
    private val error: String?,
    private val loading: Boolean,
    private val kids: Boolean
) : @Composable (AnimatedContentScope, HomeItem?) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        item: HomeItem?
    ) {
        // The order sets priority: while loading, neither an error nor an item changes the text,
        // and the kids fallback applies only when there is no item.
        val title = when {
            loading -> "Building your home screen…"
            error != null -> "Home unavailable"
            item != null -> item.title
            kids -> "Kids Club"
            else -> "Dark Cinema"
        }
        // Long titles wrap to two lines and then end in an ellipsis; the negative letter spacing
        // draws the glyphs closer together.
        Text(
            text = title,
            modifier = Modifier
                .width(if (kids) 680.dp else 620.dp),
            color = Color.White,
            fontSize = if (kids) 52.sp else 58.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            letterSpacing = (-1.6).sp,
            lineHeight = if (kids) 56.sp else 60.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                shadow = Shadow(Color.Black.copy(alpha = 0.62f), Offset(0.0f, 3.0f), 28.0f)
            ),
        )
    }
}
