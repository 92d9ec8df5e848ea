package com.syteto.tv.ui.browse

import kotlinx.coroutines.CoroutineScope

/** Suspend block that hands [spec] to [onRequestLoad]. */
class RequestLoadCoroutine(
    private val onRequestLoad: (RailSpec) -> Unit,
    private val spec: RailSpec,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not used; the call runs in the caller's coroutine.
        onRequestLoad(spec)
    }
}
