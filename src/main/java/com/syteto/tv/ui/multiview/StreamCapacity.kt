package com.syteto.tv.ui.multiview

import capacity.CapacityReason

/**
 * Multiview stream capacity for the current provider slot, with the limits it
 * was derived from.
 */
data class StreamCapacity(
    val maxTiles: Int,
    val iptvLines: Int,
    /** Debrid capability ceiling of the slot (0 = none). */
    val debridSources: Int,
    /** Hint about unlocking more tiles, or null when there is none. */
    val unlockHint: String?,
    /** Whether the IPTV source looks like it allows only a single connection. */
    val iptvSingleConnWarn: Boolean,
    /** User-facing connection warning, or null when there is none. */
    val connectionWarn: String?,
    /** Tile limit of the device. */
    val deviceMaxTiles: Int,
    /** Tile limit of the sources. */
    val sourceMaxTiles: Int,
    /** Highest tile count the current slot may offer. */
    val sourceSlotCeiling: Int,
    /** Where the debrid capability came from. */
    val debridCapability: RowCapabilitySource,
    /** Why the capacity is what it is. */
    val reason: CapacityReason,
    /** Whether the provider's limits were verified. */
    val providerVerified: Boolean,
) {
    /**
     * True only when at least two tiles fit; a maxTiles of 1, 0 or below all mean a single view.
     * Example: maxTiles 4 gives true, maxTiles 1 gives false.
     */
    val supportsMultiTile: Boolean get() = maxTiles >= 2
}
