/*
 * Holds a candidate URL with its CandidateMeta, compared by value.
 */
package com.syteto.tv.data

internal data class NativeResolveCandidate(val url: String, val meta: CandidateMeta)
