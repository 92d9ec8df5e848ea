package com.syteto.tv.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/** A list's scroll position, kept under [key] in the saved state (so it survives leaving the screen). */
@Composable
fun rememberCachedListState(key: String): LazyListState =
    rememberSaveable(saver = LazyListState.Saver, key = key) { LazyListState() }
