/*
 * Result of parsing a resolve enrichment: candidate URLs, their metadata, pending states and
 * completeness.
 */
package com.syteto.tv.data

internal data class ParsedResolveEnrichment(
    val enriched: Boolean,
    val urls: List<String>,
    val meta: ArrayList<CandidateMeta>,
    val pending: Any?,
    val pendingTorbox: Any?,
    val complete: Boolean,
    val upgradeAvailable: LateUpgradeNotice?,
)
