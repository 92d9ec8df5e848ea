package com.syteto.tv.ui.browse

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** Mode 0 records the focused catalogue cursor under [key]; otherwise marks [key] as focused when focus arrives. */
internal class BrowseFocusCallback(
    private val key: String,
    private val focusedState: MutableState<Any?>,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The value's type depends on mode: a cursor in mode 0, a FocusState otherwise. Any other
        // type throws ClassCastException.
        if(mode == 0) {
            val cursor = value as BrowseCatalogueCursor
            focusedState.value = cursor
            // Also stored in the shared navigationItem map, so the cursor outlives this state.
            BrowseDefaults.navigationItem.put(key, cursor)
        } else {
            val focusState = value as FocusState
            // Losing focus leaves the previous key in place.
            if (focusState.isFocused) {
                focusedState.value = key
            }
        }
    }
}
