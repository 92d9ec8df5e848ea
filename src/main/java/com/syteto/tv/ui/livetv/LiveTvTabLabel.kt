/*
 * Draws one live tab's label as padded text tagged for tests: white and bold when selected, gray
 * and normal otherwise. All three inputs are fixed at construction, so the label changes only when
 * a new instance is built.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import com.syteto.tv.ui.components.PaddedText

internal class LiveTvTabLabel(
    private val isSelected: Boolean,
    private val text: String,
    private val fontSize: Float,
) :
    Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // The label is skipped only when changed masked with 0x11 is exactly 16 and the composer
        // is skipping. For example, 0x10 skips, while 0x11 or 0 redraws.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val color = if (isSelected) Color.White else Color.Gray
            val weight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            PaddedText(
                text = text,
                color = color,
                fontWeight = weight,
                fontSize = fontSize,
                modifier = Modifier.testTag("live_tab_label"),
                composer = composer,
                changed = 0x180,
            )
        }
    }
}
