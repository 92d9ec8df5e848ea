package com.syteto.tv.ui.home

/**
 * Result of a single [fetchHome] call.
 *
 *  - [rawJson] — the server's JSON body. `null` for the 304 path; an
 *    empty string when a successful response had no body.
 *
 *  - [etag] — the response's ETag header for a successful fetch, or the
 *    request's ETag for the 304 path.
 *
 *  - [notModified] — true iff the server returned 304.
 */
internal data class HomeFetch(
    val rawJson: String? = null,
    val etag: String?,
    val notModified: Boolean = false,
)
