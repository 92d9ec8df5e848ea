/*
 * Immutable bundle of source candidates, with optional metadata, now-playing and next-up text, and
 * a lease token.
 */
package com.syteto.tv.ui.livetv

data class DualFailoverResult(
    val allSourceCandidates: List<Any?>,
    val completedWithoutSources: Boolean = false,
    val nowPlaying: String? = null,
    val nextUp: String? = null,
    val candidateMeta: List<Any?> = emptyList(),
    val leaseToken: String? = null
)
