/*
 * Lays out placeholder poster tiles whose count and width come from the maxWidth that
 * BoxWithConstraints passes in, so the skeleton adapts to the space it gets. Kind 0 builds a
 * single row that may run past the right edge. Any other kind builds a fixed three-row grid whose
 * tiles stretch to fill the width exactly.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syteto.tv.ui.components.PremiumComponents

/**
 * BoxWithConstraintsScope → Unit placeholder tiles. [kind] = 0: a single row of [tileWidth]-wide
 * tiles after [startPadding], one more than fit into [maxWidth] (1..12), allowed to overflow.
 * Any other kind: three rows [spacing] apart; there [startPadding] is the least tile width and
 * [tileWidth] the gap between tiles, and each row splits the full width evenly.
 */
class BoxTileRowContent(
    val startPadding: Float,
    val tileWidth: Float,
    val spacing: Float,
    val kind: Int,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                // n tiles of width w with gap s need n*w + (n-1)*s, hence the added spacing on
                // top. Example: maxWidth 960, startPadding 48, tileWidth 150 and spacing 16 give
                // 928 / 166 = 5.59, truncated to 5, plus one partial tile, so 6.
                val tiles = (((p1.maxWidth.value - startPadding + spacing) / (tileWidth + spacing)).toInt() + 1).coerceIn(1, 12)
                // The unbounded wrapContentWidth lets the row measure wider than its parent, so
                // the extra tile shows cut off at the edge instead of every tile being squeezed.
                Row(
                    modifier = Modifier
                        .padding(start = startPadding.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally, unbounded = true),
                    horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    repeat(tiles) {
                        PremiumComponents.focusBackdrop(
                            Modifier
                                .width(tileWidth.dp)
                                .aspectRatio(16f / 24f),
                            r.f_2.a(10),
                        )
                    }
                }
            }
            else -> {
                val width = p1.maxWidth.value
                // Picks the largest count whose minimum widths plus gaps fit: width 960, gap 16
                // and minimum 150 give (960 + 16) / 166 = 5.88, so 5 per row. maxOf keeps at least
                // one tile, which also avoids dividing by zero below when the width is narrower
                // than one tile.
                val perRow = maxOf(1, ((width + tileWidth) / (startPadding + tileWidth)).toInt())
                // Spreads the leftover space over the tiles: (960 - 4 * 16) / 5 = 179.2 dp each,
                // so every row fills the width exactly.
                val tileWidthFit = (width - (perRow - 1) * tileWidth) / perRow
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(spacing.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    repeat(3) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.spacedBy(tileWidth.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            repeat(perRow) {
                                PremiumComponents.focusBackdrop(
                                    Modifier
                                        .width(tileWidthFit.dp)
                                        .aspectRatio(16f / 24f),
                                    r.f_2.a(10),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
