package com.syteto.tv.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.syteto.tv.LambdaAdapter
import com.syteto.tv.data.HomeRow

/**
 * The click adapter is rebuilt only when the rail key, item list or click callback changes. Otherwise it is kept
 * across recompositions.
 */
internal fun homeRailItemContent(
    rail: HomeRow,
    items: List<*>,
    spacing: Float,
    onItemClick: (String) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val onClick = remember(rail.key, items, onItemClick) { LambdaAdapter(onItemClick, 7, items) }
    ViewAllCard(spacing, items.size, onClick)
}
