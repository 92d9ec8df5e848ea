/*
 * Carries the outcome of a resolve-enrichment pass: its status, the URLs and candidate metadata
 * found, and how many attempts ran.
 */
package com.syteto.tv.data

data class ResolveEnrichmentResult(
    val status: ResolveOutcome,
    val allUrls: List<String>,
    val allMeta: List<CandidateMeta> = emptyList(),
    val newUrls: List<String> = emptyList(),
    val attempts: Int,
    val error: String? = null,
    val complete: Boolean = true,
    val upgradeAvailable: LateUpgradeNotice? = null
)
