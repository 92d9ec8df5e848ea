/*
 * Record of one playback candidate: its URL, metadata, optional id, lease token and invalidated
 * flag.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.CandidateMeta

data class CandidateEntry(
    val candidateId: String?,
    val url: String,
    val meta: CandidateMeta,
    val leaseToken: String?,
    val invalidated: Boolean,
)
