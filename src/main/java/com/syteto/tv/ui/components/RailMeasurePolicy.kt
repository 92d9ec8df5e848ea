package com.syteto.tv.ui.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec

/** The easing of the content's reveal beside the side rail (applyRailReveal). */
val RailRevealEasing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

/**
 * The bring-into-view rule of content beside the side rail ([RailContainer]): a focused child is
 * scrolled clear of the part the opened rail covers ([expandedPx] less [collapsedPx]) at the
 * start, and fully into view at the end.
 */
@OptIn(ExperimentalFoundationApi::class)
class RailMeasurePolicy(private val collapsedPx: Float, private val expandedPx: Float) : BringIntoViewSpec {
    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        val leading = (expandedPx - collapsedPx).coerceIn(0f, containerSize / 2f)
        return when {
            offset < leading -> offset - leading
            offset + size > containerSize -> (offset + size - containerSize).coerceAtMost(offset - leading)
            else -> 0f
        }
    }
}
