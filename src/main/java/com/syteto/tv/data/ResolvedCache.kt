package com.syteto.tv.data

/**
 * Equality compares all four fields, including revision.
 */
internal data class ResolvedCache(
    val value: CachedResponse?,
    val ctx: LayoutContext,
    val revision: Long,
    val clock: CacheClock?
)
