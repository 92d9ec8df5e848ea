/*
 * Builds item-content lambdas for a browse lazy list: one draws the all-catalogue chip, the other
 * a "Subscriptions" heading above a horizontal row. Both take shared MutableState holders
 * (selected item, selected catalogue key, page state) and pass them into remembered callback and
 * row-content objects. Taps and focus changes therefore write back into state the caller owns.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.SubscriptionRowContent
import com.syteto.tv.data.ApiClient
import com.syteto.tv.ui.auth.StateCallback
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

/**
 * The label depends only on payload: "tv" gives "All Series", and any other value gives "All
 * Movies". The chip shows as selected when selectedCatalogueKey holds the "__all_catalogue" key.
 * The focus and click handlers are remembered against the listed inputs, so recomposition reuses
 * them until one of those inputs changes.
 */
fun allCatalogueChipItem(
    payload: String,
    focusRequester: FocusRequester,
    selectedItem: MutableState<ContentItem?>,
    selectedCatalogueKey: MutableState<String?>,
    pageState: MutableState<ViewAllPage>,
    scope: String,
    onSelect: (ContentItem) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val text: String = if (payload == "tv") {
        "All Series"
    } else {
        "All Movies"
    }
    val selected: Boolean = selectedCatalogueKey.value == "__all_catalogue"
    val onFocus = remember(selectedItem) { StateCallback(selectedItem, 11) }
    val chipModifier: Modifier = Modifier.focusRequester(focusRequester).onFocusChanged(onFocus)
    val onClick = remember(selectedCatalogueKey, pageState, scope, onSelect, payload) {
        CatalogueSelectLambda(scope, onSelect, payload, selectedCatalogueKey, pageState)
    }
    BrowseChip(text = text, selected = selected, onClick = onClick, modifier = chipModifier, enabled = true)
}

fun subscriptionsHeaderItem(
    colors: AppColors,
    scope: CoroutineScope,
    repository: ApiClient,
    selectedItem: MutableState<ContentItem?>,
    selectedCatalogueKey: MutableState<String?>,
    pageState: MutableState<ViewAllPage>,
    rowState: MutableState<*>,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Subscriptions",
        color = colors.textSecondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
    Spacer(Modifier.height(12.dp))
    val rowContent = remember(scope, repository) {
        // The row content is remembered only against scope and repository, so swapping any of the
        // other state holders passed here does not rebuild it.
        SubscriptionRowContent(selectedItem, scope, repository, selectedCatalogueKey, pageState, rowState)
    }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(14.dp), content = rowContent)
}
