/*
 * One function object serves three callers, and the constructor used decides which. Branch 0
 * handles an IME action by passing every stored value to AuthScreenActions.submitSignIn. Branch 1
 * fills a LazyList with placeholder rows, item rows and an empty-state item. Branch 2 fills a
 * LazyList with up to six picks from a HeyMiraTurn. The fields are loosely typed and hold
 * different kinds of values per branch, so invoke casts each one back to the type its constructor
 * took, and a field's meaning depends on the branch.
 */
package com.syteto.tv.ui.auth

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.syteto.tv.ItemKeyProvider
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.HeyMiraTurn
import com.syteto.tv.ui.browse.BrowseRowMapper
import com.syteto.tv.ui.components.SurfaceContentBuilder
import com.syteto.tv.ui.detail.DetailComposablesExtra
import com.syteto.tv.ui.detail.EpisodeListItemContent
import com.syteto.tv.ui.search.SearchRowContent
import com.syteto.tv.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope

class AuthListContent : (Any?) -> Unit {
    /**
     * Fixed by the constructor as 1, 0 or 2; invoke picks its case from it, and any value other
     * than 0 or 1 takes the picks path.
     */
    val branch: Int
    val stateHolder: MutableState<*>
    val listState: MutableState<*>
    val keyboardController: Any?
    val scope: Any?
    val selectedIndex: MutableState<*>
    val onRetry: Function<*>
    val onItemClick: Any?
    val showEmpty: MutableState<*>
    val viewModel: Any?

    constructor(
        stateHolder: MutableState<*>,
        listState: MutableState<*>,
        keyboardController: Int?,
        scope: Function<*>,
        selectedIndex: MutableState<*>,
        onRetry: () -> Unit,
        onItemClick: () -> Unit,
        showEmpty: MutableState<*>,
        viewModel: MutableState<*>,
    ) {
        // In this branch keyboardController holds an Int? and scope a function, which the list
        // case passes unchanged to EpisodeListItemContent.
        branch = 1
        this.stateHolder = stateHolder
        this.listState = listState
        this.keyboardController = keyboardController
        this.scope = scope
        this.selectedIndex = selectedIndex
        this.onRetry = onRetry
        this.onItemClick = onItemClick
        this.showEmpty = showEmpty
        this.viewModel = viewModel
    }

    constructor(
        keyboardController: SoftwareKeyboardController?,
        scope: CoroutineScope,
        stateHolder: MutableState<*>,
        listState: MutableState<*>,
        selectedIndex: MutableState<*>,
        showEmpty: MutableState<*>,
        onItemClick: ApiClient,
        viewModel: EntitlementRepository,
        onRetry: () -> Unit,
    ) {
        // Here onItemClick holds the ApiClient and viewModel holds the EntitlementRepository used
        // for sign-in.
        branch = 0
        this.keyboardController = keyboardController
        this.scope = scope
        this.stateHolder = stateHolder
        this.listState = listState
        this.selectedIndex = selectedIndex
        this.showEmpty = showEmpty
        this.onItemClick = onItemClick
        this.viewModel = viewModel
        this.onRetry = onRetry
    }

    constructor(
        keyboardController: HeyMiraTurn,
        scope: FocusRequester,
        onItemClick: SearchViewModel,
        viewModel: Function1<*, *>,
        onRetry: Function1<*, *>,
        stateHolder: MutableState<*>,
        listState: MutableState<*>,
        selectedIndex: MutableState<*>,
        showEmpty: MutableState<*>,
    ) {
        // Here keyboardController holds the HeyMiraTurn whose picks are listed, and scope holds
        // the FocusRequester given to each row.
        branch = 2
        this.keyboardController = keyboardController
        this.scope = scope
        this.onItemClick = onItemClick
        this.viewModel = viewModel
        this.onRetry = onRetry
        this.stateHolder = stateHolder
        this.listState = listState
        this.selectedIndex = selectedIndex
        this.showEmpty = showEmpty
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // The argument is only type-checked; anything other than a KeyboardActionScope
                // throws ClassCastException.
                p1 as KeyboardActionScope
                AuthScreenActions.submitSignIn(
                    keyboardController as SoftwareKeyboardController?,
                    scope as CoroutineScope,
                    stateHolder,
                    listState,
                    selectedIndex,
                    showEmpty,
                    onItemClick as ApiClient,
                    viewModel as EntitlementRepository,
                    onRetry as () -> Unit,
                )
            }
            1 -> {
                val lazyListScope = p1 as LazyListScope
                val loading = stateHolder.value as Boolean
                // Placeholders appear only while loading with no items yet; once any item has
                // arrived, the real rows show even if loading continues.
                if (loading && (listState.value as List<*>).isEmpty()) {
                    // Placeholder rows while the first page is still loading
                    lazyListScope.items(3, itemContent = DetailComposablesExtra.placeholderItem)
                } else {
                    val value = listState.value as List<*>
                    // Stable keys from BrowseRowMapper let Compose keep each row's identity when
                    // the list changes.
                    lazyListScope.items(value, key = BrowseRowMapper(24)) { item ->
                        EpisodeListItemContent(item, keyboardController as Int?, scope as Function<*>, selectedIndex)
                    }
                    // The state is read again rather than reusing loading; the empty-state item
                    // appears only when loading is false and the list is empty, so a finished load
                    // returning zero items shows that one item and no rows.
                    if (!(stateHolder.value as Boolean) && (listState.value as List<*>).isEmpty()) {
                        lazyListScope.item {
                            SurfaceContentBuilder(
                                onRetry as () -> Unit,
                                onItemClick as () -> Unit,
                                showEmpty,
                                viewModel as MutableState<*>,
                            )
                        }
                    }
                }
            }
            else -> {
                val lazyListScope = p1 as LazyListScope
                val turn = keyboardController as HeyMiraTurn
                // take(6) caps the rows: a turn with 10 picks shows the first 6, one with 2 shows
                // both, and an empty one adds no rows.
                val list = turn.picks.take(6)
                lazyListScope.items(list, key = ItemKeyProvider(21)) { item ->
                    SearchRowContent(
                        item,
                        scope as FocusRequester,
                        onItemClick as SearchViewModel,
                        turn,
                        viewModel as Function1<*, *>,
                        onRetry as Function1<*, *>,
                        stateHolder,
                        listState,
                        selectedIndex,
                        showEmpty,
                    )
                }
            }
        }
    }
}
