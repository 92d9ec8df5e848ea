/*
 * Bundles a status snapshot with a retry callback for callers.
 */
package com.syteto.tv.ui.components

data class ByoSourceStateHandle(
    val state: ByoSourceState,
    val retry: () -> Unit
)
