/*
 * Holds the values for one text label and draws it inside a Box in one of two styles. The two
 * public constructors take the same values in different orders and differ only in the mode they
 * pick: passing text first gives mode 0, and passing surfaceColor first gives mode 1. Content
 * branches on mode and reads parent's value during composition, so a change to that state
 * recomposes the label with a new color.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import com.syteto.tv.ui.components.PaddedText
import app.theme.AppColors

/**
 * The public constructors only set mode to 0 or 1, and Content draws any value other than 0 the
 * mode 1 way.
 */
internal class SurfaceTextContent private constructor(
    private val mode: Int,
    private val text: String,
    private val highlighted: Boolean,
    private val focused: Boolean,
    private val surfaceColor: AppColors,
    private val parent: MutableState<Boolean>,
) {
    constructor(
        text: String,
        highlighted: Boolean,
        focused: Boolean,
        surfaceColor: AppColors,
        parent: MutableState<Boolean>,
    ) : this(
        mode = 0,
        text = text,
        highlighted = highlighted,
        focused = focused,
        surfaceColor = surfaceColor,
        parent = parent,
    )

    /**
     * This overload differs from the one above only in parameter order, and it selects mode 1.
     */
    constructor(
        surfaceColor: AppColors,
        highlighted: Boolean,
        focused: Boolean,
        text: String,
        parent: MutableState<Boolean>,
    ) : this(
        mode = 1,
        text = text,
        highlighted = highlighted,
        focused = focused,
        surfaceColor = surfaceColor,
        parent = parent,
    )

    @Composable
    fun BoxScope.Content() {
        when (mode) {
            0 -> {
                // parent's flag takes priority; if it is off, either highlighted or focused is
                // enough to get the accent color.
                val color: Color =
                    if (parent.value) {
                        Color(0xFF0D0D0D)
                    } else if (highlighted || focused) {
                        surfaceColor.accent
                    } else {
                        surfaceColor.textSecondary
                    }
                PaddedText(
                    text = text,
                    color = color,
                    fontWeight = FontWeight.r,
                    letterSpacingSp = androidx.work.impl.s.v(-0.1),
                )
            }
            else -> {
                // Unlike mode 0, focus alone does not give the accent color here; only highlighted
                // does.
                val color =
                    if (parent.value) {
                        surfaceColor.onFocus
                    } else if (highlighted) {
                        surfaceColor.accent
                    } else {
                        surfaceColor.textSecondary
                    }
                // Focus raises the size argument from 15 to 18 and the padding from 12/7 dp to
                // 16/10 dp.
                val size =
                    androidx.work.impl.s.w(if (focused) 18 else 15)
                // The weight depends only on highlighted, not on focus.
                val family =
                    if (highlighted) {
                        FontWeight.s
                    } else {
                        FontWeight.q
                    }
                val modifier =
                    androidx.compose.foundation.layout.b_2.n(
                        Modifier,
                        if (focused) 16.dp else 12.dp,
                        if (focused) 10.dp else 7.dp,
                    )
                Text(
                    text = text,
                    modifier = modifier,
                    color = color,
                    fontSize = size,
                    fontWeight = family,
                )
            }
        }
    }
}
