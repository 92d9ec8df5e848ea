/*
 * Turns a numeric kind into a rail title and category, then hands them with the items and layout
 * settings to SectionRow.
 */
package com.syteto.tv.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syteto.tv.data.HomeItem

class RailSectionContent(
    val items: List<HomeItem>,
    val cardWidth: Float,
    val isWide: Boolean,
    val onItemClick: (HomeItem) -> Unit,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        var title: String
        val category: DiscoverCategory

        // Only 0 and 1 are tested, so any other value, such as 2 or 7, falls through to Networks.
        if (this.kind != 0) {
            if (this.kind != 1) {
                title = "Networks";
                category = DiscoverCategory.Network;
            } else {
                title = "Studios";
                category = DiscoverCategory.Studio;
            }
        } else {
            title = "Collections";
            category = DiscoverCategory.Collection;
        }
        SectionRow(title = title, items = this.items, kind = category, cardWidth = this.cardWidth, isWide = this.isWide, onItemClick = this.onItemClick);
    }
}
