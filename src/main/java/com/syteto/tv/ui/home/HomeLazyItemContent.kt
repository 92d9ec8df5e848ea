/*
 * Renders one lazy-list item of the home screen inside a fixed layout and focus setup: when a hero
 * card is present it draws CategoryLeadRow for it, otherwise SectionComponents with the loading
 * and error state. All inputs are held as constructor fields and read on each composition of
 * invoke, which has to run inside a LazyItemScope. Callback wrappers go through remember, so the
 * same wrapper object is reused across recompositions until the callback it wraps changes.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import com.syteto.tv.data.FeaturedContent
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.auth.RailFocusAction
import com.syteto.tv.ui.browse.BrowseItemCallback
import com.syteto.tv.ui.components.CategoryLeadRow
import com.syteto.tv.ui.components.FeaturedAction
import com.syteto.tv.ui.components.SectionComponents
import com.syteto.tv.ui.detail.FocusStateSetter

class HomeLazyItemContent(
    val focusRequester: FocusRequester,
    val rows: List<HomeRow>,
    val heroItem: LiveEventCard?,
    val onRailItem: (HomeRow, HomeItem) -> Unit,
    val onAction: () -> Unit,
    val initialFocus: FocusRequester?,
    val rowFocus: FocusRequester?,
    val onRailFocus: (Boolean) -> Unit,
    val uiState: HomeUiState,
    val itemActions: FeaturedContent,
    val onRetry: () -> Unit,
    val onRowSelect: (Int) -> Unit,
    val onItemFocus: (Int) -> Unit,
    val itemKey: (HomeItem) -> Any,
    val items: List<HomeItem>,
    val railFocused: MutableState<Boolean>,
    val railActive: MutableState<Boolean>,
    val itemFocused: MutableState<Boolean>,
    val hasFocus: MutableState<Boolean>,
    val selectedItem: MutableState<Boolean>,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Both parts of the modifier are remembered: the layout measure is built once per item,
        // while the focus properties are rebuilt only when focusRequester changes.
        val modifier = Modifier
            .layout(remember { ItemLayoutMeasure(0.dp) })
            .focusProperties(remember(focusRequester) { RailFocusAction(focusRequester, 14) })

        Box(modifier = modifier) {
            // Computed in both branches but only read in the else branch; an empty rows list, or
            // rows whose item lists are all empty, gives false and lets uiState.error through.
            val hasRowItems = rows.any { it.items.isNotEmpty() }
            if (heroItem != null) {
                CategoryLeadRow(
                    heroItem,
                    remember(onRailItem) { BrowseItemCallback(onRailItem, 3) },
                    onAction,
                    null,
                    initialFocus,
                    rowFocus,
                    remember(onRailFocus) {
                        // Keyed on onRailFocus alone, so this handler keeps the four state objects
                        // it was first built with until that callback changes.
                        RailFocusHandler(onRailFocus, railFocused, railActive, itemFocused, hasFocus, 0)
                    },
                    true,
                )
            } else {
                val loading = uiState.isLoading
                // The error text is only shown while no row has any items
                val error = if (hasRowItems) null else uiState.error
                SectionComponents(
                    itemActions,
                    loading,
                    error,
                    onRetry,
                    remember(itemActions, onRowSelect) { FeaturedAction(itemActions, onRowSelect, 5) },
                    remember(itemActions, onItemFocus) { FeaturedAction(itemActions, onItemFocus, 6) },
                    null,
                    null,
                    itemKey,
                    items,
                    onRowSelect,
                    onItemFocus,
                    initialFocus,
                    rowFocus,
                    remember(onRailFocus) {
                        // Receives the same rail state objects as the hero branch, since both read
                        // the class fields, so the flags persist when heroItem switches between
                        // null and non-null.
                        RailFocusHandler(onRailFocus, railFocused, railActive, itemFocused, hasFocus, 1)
                    },
                    true,
                    remember { FocusStateSetter(selectedItem, 13) },
                )
            }
        }
    }
}
