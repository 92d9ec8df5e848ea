/*
 * Builds LazyRow content or returns per-index values for lists of live channels, guide channels,
 * categories and event cards, chosen by kind. Kinds 0 and 1 add items to a LazyListScope, with the
 * count, key and content-type lambdas all built over one list. The other kinds take an item index
 * and return a value derived from the element there, or, for kind 4, from whether the list is
 * empty.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.data.LiveCategory
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.browse.BrowseRowMapper

/**
 * kind 0: LazyRow content with the first 14 items.
 * kind 1: LazyRow content with all items.
 * kind 2 and above: key for the item at the given index.
 */
internal class LazyRowItemsBuilder(
    private val kind: Int,
    private val items: List<Any>,
) : (Any) -> Any? {

    override fun invoke(p0: Any): Any? {
        return when (kind) {
            0 -> {
                val scope = p0 as LazyListScope
                // The same truncated list feeds count, key and content, so indices stay in range:
                // 5 items give 5 entries, 30 give 14.
                val list = items.take(14)
                val key = BrowseRowMapper(18)
                @Suppress("UNCHECKED_CAST")
                val itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    LimitedRowItemContent(list),
                ) as @Composable LazyItemScope.(Int) -> Unit
                scope.items(
                    list.size,
                    LimitedRowItemKey(key, list),
                    LimitedRowItemContentType(LimitedRowContentType, list),
                    itemContent,
                )
                Unit
            }
            1 -> {
                val scope = p0 as LazyListScope
                val key = BrowseRowMapper(21)
                @Suppress("UNCHECKED_CAST")
                val itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    FullRowItemContent(items),
                ) as @Composable LazyItemScope.(Int) -> Unit
                // Unlike kind 0, every element is added; an empty list adds nothing.
                scope.items(
                    items.size,
                    FullRowItemKey(key, items),
                    FullRowItemContentType(FullRowContentType, items),
                    itemContent,
                )
                Unit
            }
            // p0 must be an Int below items.size and the element a LiveChannel, or the lookup or a
            // cast throws.
            2 -> (items[p0 as Int] as LiveChannel).id
            3 -> (items[p0 as Int] as GuideChannel).id
            // Only the list's emptiness is read here: an empty list passes the initial prefix with
            // the index, any other list the skeleton prefix.
            4 -> androidx.compose.ui.semantics.H_2.i(
                if (items.isEmpty()) "guide_initial_" else "guide_skeleton_",
                p0 as Int,
            )
            5 -> androidx.work.impl.s.c((items[p0 as Int] as LiveCategory).name)
            6, 7 -> androidx.work.impl.s.d(items[p0 as Int] as LiveChannel)
            else -> {
                // The index is folded into the card id, so two cards sharing an id at different
                // positions do not yield the same value.
                val index = p0 as Int
                (items[index] as LiveEventCard).id + index
            }
        }
    }
}
