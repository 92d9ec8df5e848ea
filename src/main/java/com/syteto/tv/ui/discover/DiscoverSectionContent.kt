/*
 * Draws one of several small composable pieces chosen by kind, reading header and the caller's
 * scope as different types per branch.
 */
package com.syteto.tv.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.theme.AppColors
import com.syteto.tv.ui.epg.channelColumnWidth
import com.syteto.tv.ui.home.actionButton

/**
 * Item content shared by several screens; [kind] picks the Discover title (0),
 * a guide now-line (1, 2) or the home action button (3).
 */
class DiscoverSectionContent(val cardWidth: Float, val header: Any, val kind: Int) {

    /**
     * Fixes kind to 0 and swaps the argument order into the primary constructor.
     */
    constructor(header: AppColors, cardWidth: Float) : this(cardWidth, header, 0)

    @Composable
    operator fun invoke(scope: Any) {
        // Each branch casts header, and in kinds 1 and 2 also scope, so a mismatched type throws
        // ClassCastException during composition.
        when (kind) {
            0 -> {
                // The title sits below colors.topInset plus 8dp and is indented by cardWidth read
                // as dp.
                val colors = header as AppColors
                Text(
                    "Discover",
                    modifier = Modifier.padding(start = Dp(cardWidth), top = colors.topInset + 8.dp, bottom = 4.dp),
                    color = colors.textColor,
                    fontWeight = FontWeight.s,
                    style = colors.titleStyle,
                )
            }
            1 -> {
                // Kind 1 needs a BoxWithConstraintsScope, since the line's position depends on the
                // available width.
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                val columnWidth = channelColumnWidth
                // cardWidth is the fraction of the timeline that has elapsed
                val x = columnWidth + (maxWidth - columnWidth) * cardWidth
                val colors = header as AppColors
                Box(Modifier.offset(x, 0.dp).fillMaxHeight(1.0f).width(2.dp).background(colors.accentColor, RectangleShape))
                // Shifting the 8dp dot left by 4dp puts its center at x, the line's left edge.
                Box(Modifier.offset(x - 4.dp, 0.dp).size(8.dp).background(colors.accentColor, CircleShape))
            }
            2 -> {
                // Kind 2 has no channel column, so x is a plain fraction of the full width.
                val x = (scope as BoxWithConstraintsScope).maxWidth * cardWidth
                val colors = header as AppColors
                Box(
                    Modifier.offset(x, 0.dp).width(2.dp).fillMaxHeight(1.0f)
                        .background(colors.accentColor, RectangleShape).testTag("guide_now_line")
                )
                // Here the dot is shifted by 3dp, so its center lands at x + 1dp, the middle of
                // the 2dp line.
                Box(Modifier.offset(x - 3.dp, 0.dp).size(8.dp).background(colors.accentColor, CircleShape))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = header as () -> Unit
                actionButton(cardWidth, onClick)
            }
        }
    }
}
