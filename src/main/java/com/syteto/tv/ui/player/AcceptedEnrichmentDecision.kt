/*
 * Pairs an optional source index to switch to with its reason.
 */
package com.syteto.tv.ui.player

internal data class AcceptedEnrichmentDecision(
    val switchIndex: Int?,
    val reason: String,
)
