/*
 * Keeps lazy-list scroll states in process-wide maps keyed by string, so repeated lookups of a key
 * return the same state.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.lazy.LazyListState

object ScrollStateCache {
    val scrollStates: MutableMap<String, LazyListState> = mutableMapOf()
    val entryCache: MutableMap<Any?, Any?> = mutableMapOf()

    fun stateFor(key: String): LazyListState {
        return scrollStates.getOrPut(key) { LazyListState(0, 0) }
    }
}
