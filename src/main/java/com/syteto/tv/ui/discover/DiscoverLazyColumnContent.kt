/*
 * Builds the Discover lazy column: a title entry first, then up to three rails for collections,
 * studios and networks, each added only when its list has items.
 */
package com.syteto.tv.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import app.theme.AppColors
import com.syteto.tv.data.HomeItem

class DiscoverLazyColumnContent(
    val collections: List<HomeItem>,
    val studios: List<HomeItem>,
    val networks: List<HomeItem>,
    val header: AppColors,
    val cardWidth: Float,
    val isWide: Boolean,
    val onItemClick: (HomeItem) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val title = DiscoverSectionContent(header, cardWidth)
        // Each entry has a fixed, distinct key, so Compose can tell entries apart when a rail
        // appears or disappears between compositions.
        scope.item(key = "__title") { title(this) }
        if (collections.isNotEmpty()) {
            // The last argument picks the rail's title and category in RailSectionContent: 0
            // collections, 1 studios, 2 networks.
            val rail = RailSectionContent(collections, cardWidth, isWide, onItemClick, 0)
            scope.item(key = "rail_collections") { rail(this) }
        }
        if (studios.isNotEmpty()) {
            val rail = RailSectionContent(studios, cardWidth, isWide, onItemClick, 1)
            scope.item(key = "rail_studios") { rail(this) }
        }
        if (networks.isNotEmpty()) {
            val rail = RailSectionContent(networks, cardWidth, isWide, onItemClick, 2)
            scope.item(key = "rail_networks") { rail(this) }
        }
    }
}
