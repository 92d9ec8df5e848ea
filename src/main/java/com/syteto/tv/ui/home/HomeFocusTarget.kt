package com.syteto.tv.ui.home

import androidx.compose.runtime.staticCompositionLocalOf
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.components.RailFocusMemory

/** A focused Home card: its rail's [railKey], the card's [itemKey] and its index in the rail. */
data class FocusTarget(
    val rowKey: String,
    val itemKey: String,
    val index: Int,
)

/**
 * The target saved under [focusKey] in [RailFocusMemory], written as "rowKey\titemKey", or null
 * when nothing (or something unreadable) is saved there.
 */
fun parseFocusTarget(focusKey: String): FocusTarget? {
    val saved = RailFocusMemory.focusByRoute[focusKey] ?: return null
    val rowKey = saved.substringBefore('\t', "")
    val itemKey = saved.substringAfter('\t', "")
    if (rowKey.isBlank() || itemKey.isBlank()) return null
    return FocusTarget(rowKey, itemKey, 0)
}

/** What the hero previews; Home hands it null to clear the preview. */
val LocalHeroPreview = staticCompositionLocalOf<(HomeItem?) -> Unit> { {} }
