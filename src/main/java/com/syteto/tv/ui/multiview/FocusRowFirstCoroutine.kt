/*
 * Focuses the row's first requester; an empty list does nothing and errors are swallowed.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.ui.focus.FocusRequester

private fun focusRowFirst(rowFocusers: List<FocusRequester>) {
    runCatching { rowFocusers.firstOrNull()?.requestFocus() }
}
