package com.syteto.tv.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * The pinned-identity flag in the form its Kotlin callers use (PinnedIdentityState.java is its
 * compiled form, whose awaitUnpinned takes the continuation by hand).
 */
object PinnedIdentityState {
    @JvmField
    val pinnedMutableFlow = MutableStateFlow(false)

    /** Read-only view of the same flow. */
    val pinnedFlow: StateFlow<Boolean> = pinnedMutableFlow.asStateFlow()

    /** Returns at once when the flag is not set; otherwise suspends until it is cleared. */
    suspend fun awaitUnpinned() {
        if (pinnedMutableFlow.value) pinnedMutableFlow.first { !it }
    }
}
