package com.syteto.tv.data

/**
 * One ownership slot with its optional display fields and source state;
 * [url] is only set when the [source] is a [UsableToken].
 */
class SlotEntry(
    val slot: OwnershipMode,
    val title: String?,
    val source: SessionState?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val updatedAt: Long?,
    val label: String?,
) {
    /**
     * Recomputed on every read; null when source is null or any other state.
     */
    val url: String? get() = (source as? UsableToken)?.token
}
