/*
 * Immutable status snapshot whose defaults mean still loading; two derived flags classify idle and
 * failed states.
 */
package com.syteto.tv.ui.components

data class ByoSourceState(
    val loading: Boolean = true,
    val isPool: Boolean = false,
    val connectionCount: Int = 0,
    val backupWarning: String? = null,
    val error: String? = null,
    val health: List<Any> = emptyList()
) {
    val isIdle: Boolean get() = !loading && error == null && !isPool && connectionCount == 0
    /**
     * An error only counts once loading ends.
     */
    val hasError: Boolean get() = error != null && !loading
}
