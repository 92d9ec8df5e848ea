package com.syteto.tv.ui.navigation

/** The catalogue grids' focused cards by grid key (FocusChangeHandler's other kind), the last 16 kept. */
internal object NavFocusCursorStore {
    val cursors = LruCache(16)
}
