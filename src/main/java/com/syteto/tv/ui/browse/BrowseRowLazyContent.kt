/*
 * Builds the items of a lazy list when invoked with the list's scope. The constructor used decides
 * what is built. With kind 0 it adds one fixed entry under the key "__all_catalogue" and then one
 * entry per category. With kind 1 it adds one entry per live channel. The fields are typed loosely
 * and cast back inside invoke, so each constructor fixes the real types its branch expects. The
 * primary constructor is private, so kind can only be 0 or 1.
 */
package com.syteto.tv.ui.browse

import androidx.compose.runtime.o0
import androidx.compose.runtime.p0_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.w2_2
import com.syteto.tv.DispatchLambda
import com.syteto.tv.ui.livetv.ItemSpanNullLambda
import com.syteto.tv.ui.livetv.LazyItemKeyLookupAlt
import com.syteto.tv.ui.livetv.LiveChannelRowContent
import kotlinx.coroutines.CoroutineScope

/** Lazy list content: the browse category row (kind 0) or the live channel column (kind 1). */
class BrowseListContent private constructor(
    val kind: Int,
    val items: List<*>,
    val selection: Any?,
    val focusRequester: FocusRequester,
    val primaryState: p0_2,
    val secondaryState: p0_2,
    val extra: Any?,
    val labels: Any?,
    val onAction: (Any?) -> Any?,
    val scope: CoroutineScope,
    val listState: Any?,
) : (Any?) -> Any? {

    /**
     * Kind 0 constructor: selection and labels are Strings, extra is a p0_2 and listState is an
     * L_2, matching the casts made in branch 0.
     */
    constructor(
        items: List<*>,
        selection: String,
        focusRequester: FocusRequester,
        primaryState: p0_2,
        secondaryState: p0_2,
        extra: p0_2,
        labels: String,
        onAction: (Any?) -> Any?,
        scope: CoroutineScope,
        listState: androidx.compose.foundation.lazy.L_2,
    ) : this(
        0, items, selection, focusRequester, primaryState, secondaryState, extra, labels, onAction, scope,
        listState,
    )

    /**
     * Kind 1 constructor: selection is a Set, labels a Map, extra a w2_2 and listState an o0,
     * matching the casts made in the else branch.
     */
    constructor(
        items: List<*>,
        selection: Set<*>,
        labels: Map<*, *>,
        extra: w2_2,
        scope: CoroutineScope,
        onAction: (Any?) -> Any?,
        primaryState: p0_2,
        secondaryState: p0_2,
        listState: o0,
        focusRequester: FocusRequester,
    ) : this(
        1, items, selection, focusRequester, primaryState, secondaryState, extra, labels, onAction, scope,
        listState,
    )

    /**
     * o must be an A_2 scope. Any field whose runtime type does not match its branch's cast throws
     * ClassCastException. Both branches return Unit.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyScope = o as androidx.compose.foundation.lazy.A_2
                val selectedKey = selection as String
                val label = labels as String
                val extraState = extra as p0_2
                val allItem = AllCatalogueItem(
                    selectedKey, focusRequester, primaryState, secondaryState, extraState, label, onAction,
                )
                // The fixed "__all_catalogue" entry is emitted before the per-item entries, so it
                // comes ahead of every category in the list.
                androidx.compose.foundation.lazy.A_2.c(
                    lazyScope, "__all_catalogue",
                    androidx.compose.runtime.internal.h(368588340, true, allItem), 2,
                )
                // BrowseLambdas(0) casts each element to CatalogueCategory and returns its key, so
                // items must hold only CatalogueCategory values.
                val categoryKey = BrowseLambdas(0)
                val contentType = NullContentType
                val count = items.size
                val key = IndexedItemKey(categoryKey, items)
                val type = IndexedContentType(contentType, items)
                val state = listState as androidx.compose.foundation.lazy.L_2
                // items is passed in two argument positions, along with secondaryState, scope and
                // the casted list state.
                val content = CategoryItemContent(items, secondaryState, items, scope, state)
                val itemContent = androidx.compose.runtime.internal.h(-632812321, true, content)
                (lazyScope as androidx.compose.foundation.lazy.k_2).t(count, key, type, itemContent)
                return Unit
            }
            else -> {
                val lazyScope = o as androidx.compose.foundation.lazy.A_2
                // Key lambda for channel rows. It is paired with items in LazyItemKeyLookupAlt
                // below.
                val channelKey = DispatchLambda(13)
                val count = items.size
                val key = LazyItemKeyLookupAlt(channelKey, items)
                val type = ItemSpanNullLambda(items)
                val state = listState as o0
                val selected = selection as Set<*>
                val labelMap = labels as Map<*, *>
                val platformHelper = extra as w2_2
                // Every field except kind and extra's original type reaches the row content, and
                // items is passed in two positions.
                val rowContent = LiveChannelRowContent(
                    items, selected, labelMap, items, platformHelper, scope, onAction, primaryState, secondaryState,
                    state, focusRequester,
                )
                val itemContent = androidx.compose.runtime.internal.h(-1091073711, true, rowContent)
                (lazyScope as androidx.compose.foundation.lazy.k_2).t(count, key, type, itemContent)
                return Unit
            }
        }
    }
}
