/*
 * Fetch failure with the fixed reason code no_source, an optional server reason and a live flag.
 */
package com.syteto.tv.data

data class NoSource(
    val serverReason: String?,
    val live: Boolean,
) : FetchFailure() {

    override val reasonCode: String = "no_source"
}
