/*
 * Renders the rail at a given position in the rail list as a ContentRail, looking up its row,
 * loaded items and loading flag by the spec's key. Callbacks for cursor changes, restored-card
 * focus and view-all are wrapped in remembered objects, so they keep their identity across
 * recompositions until their inputs change. Only the rail whose key equals firstRailKey receives
 * the first-rail and chips focus requesters.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow

@Suppress("LongParameterList")
@Composable
internal fun LazyItemScope.RailItemContent3(
    index: Int,
    items: List<RailSpec>,
    firstRailKey: String,
    rows: List<HomeRow>,
    railItems: Map<String, List<HomeItem>>,
    railLoading: Map<String, Boolean>,
    tileWidth: Float,
    sidePad: Float,
    onRequestLoad: (RailSpec) -> Unit,
    onSelect: (HomeItem) -> Unit,
    navigationStateKey: String,
    restoredCardFocus: FocusRequester,
    catalogueCursorDelegate: MutableState<BrowseCatalogueCursor?>,
    restoredCardFocusedDelegate: MutableState<Boolean>,
    firstRailFocus: FocusRequester,
    chipsFocus: FocusRequester,
    onViewAll: ((String) -> Unit)?,
    catalogueMediaType: String,
) {
    // index must be within the bounds of the rail list; an out-of-range value throws.
    val spec = items[index]
    val isFirst =
        spec.key == firstRailKey
    val key =
        spec.key
    // row is null when no HomeRow has this key, which also turns off the view-all action below.
    val row =
        rows.find { it.key == key }
    // This shadows the items parameter, so from here on items means this rail's loaded entries, or
    // an empty list if none exist.
    val items =
        railItems[key] ?: emptyList()
    // Rails without a loading entry yet are treated as still loading.
    val loading =
        railLoading[key] ?: true
    val cursor =
        catalogueCursorDelegate.value
    // Keyed on the cursor holder and the navigation key, so a new callback is built only when
    // either of them changes.
    val onCursorChanged =
        remember(catalogueCursorDelegate, navigationStateKey) {
            BrowseFocusCallback(navigationStateKey, catalogueCursorDelegate, 0)
        }
    val onRestoreCardFocused =
        remember(restoredCardFocusedDelegate) {
            SetTrueAction(restoredCardFocusedDelegate, 0)
        }
    // Every other rail gets null requesters, so only one rail is ever attached to firstRailFocus
    // and chipsFocus.
    val firstRailFocusRequester =
        if (isFirst) firstRailFocus else null
    val chipsFocusRequester =
        if (isFirst) chipsFocus else null
    // View-all needs both a matching row and a handler; if either is missing, ContentRail receives
    // null.
    val viewAllAction =
        if (row != null && onViewAll != null) {
            remember(onViewAll, row, catalogueMediaType) {
                BrowseDeferredAction(onViewAll, row, catalogueMediaType, 0)
            }
        } else {
            null
        }
    ContentRail(
        item = spec,
        items = items,
        loading = loading,
        tileWidth = tileWidth,
        sidePad = sidePad,
        onRequest = onRequestLoad,
        onClick = onSelect,
        navigationStateKey = navigationStateKey,
        itemIndex = index,
        savedCursor = cursor,
        restoredCardFocus = restoredCardFocus,
        onCursorChanged = onCursorChanged,
        onRestoreCardFocused = onRestoreCardFocused,
        pillFocus = firstRailFocusRequester,
        topPillFocus = chipsFocusRequester,
        onViewAll = viewAllAction,
    )
}
