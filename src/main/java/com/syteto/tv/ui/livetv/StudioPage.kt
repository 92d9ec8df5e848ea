/*
 * Lazy-list item content that draws the search bar. The query, three focus requesters, three
 * enabled flags and two callbacks are passed through unchanged via ComposeBridge.run.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import composebridge.ComposeBridge

internal class StudioPage(
    val query: String,
    val focusRequester: FocusRequester,
    val searchFocus: FocusRequester,
    val clearFocus: FocusRequester,
    val enabledA: Boolean,
    val enabledB: Boolean,
    val enabledC: Boolean,
    val onQueryChange: (String) -> Unit,
    val onClear: () -> Unit,
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    override fun invoke(
        p1: LazyItemScope,
        p2: Composer?,
        p3: Int
    ) {
        // When the incoming flags allow it and the composer is skipping, the item is left as it
        // was.
        if ((p3 and 0x11) == 0x10 && p2!!.skipping) { p2.skipToGroupEnd(); return }
            ComposeBridge.run(p2, 0) { LiveTvComposables.SearchBar(query, focusRequester, searchFocus, clearFocus, enabledA, enabledB, enabledC, onQueryChange, onClear) }
    }
}
