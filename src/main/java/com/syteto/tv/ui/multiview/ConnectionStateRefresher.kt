/*
 * Recomputes how many multi-view tiles may play at once from the repository's connections and its
 * auth source mode. Fetch failures fall back to an empty list and false, so a failed fetch still
 * leads to a published result. Sources are sorted into IPTV and debrid groups by their lowercased
 * kind and turned into line and slot counts. Those counts are capped at four and at the device
 * tile limit, then stored as a StreamCapacity in _layout along with a limit state and an optional
 * warning. Tiles beyond getMaxTiles() are then removed, their leases returned, and focus clamped.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.multiview

import com.syteto.tv.data.UserConnection
import com.syteto.tv.data.fetchAuthSourceMode
import com.syteto.tv.data.fetchConnections
import kotlinx.coroutines.flow.update
import java.util.Locale

/**
 * Loads the user's connections and whether a pool line is in use. From these it
 * works out how many tiles can play at the same time, publishes the result and
 * drops any tiles beyond the new maximum.
 */
internal suspend fun MultiViewModel.refreshConnectionState() {
    // A failed fetch leaves no sources, which is later reported as NoSourcesState unless a pool
    // line is active.
    val connections: List<UserConnection> = try {
        repository.fetchConnections()
    } catch (_: Throwable) {
        emptyList()
    }

    // A failed lookup counts as "no pool line".
    restartPending = try {
        repository.fetchAuthSourceMode()
    } catch (_: Throwable) {
        false
    }

    val poolLine = restartPending
    val sources = connections.map { SourceSlotRow(it.kind, null, emptyMap()) }
    // The device allowance is clamped to 1..4, so a zero or negative initialTileCount still allows
    // one tile.
    val tileLimit = initialTileCount.coerceIn(1, 4)

    val iptvSources = sources.filter {
        val kind = it.kind.lowercase(Locale.ROOT).trim()
        kind == "iptv" || kind == "xstream" || kind == "xtream" || kind.contains("m3u")
    }
    // Ungrouped sources each count as one line, while grouped ones share a line per distinct
    // non-empty key. For example, two ungrouped IPTV sources give lineCount 2 and iptvCount 2.
    val (lineCount, iptvCount) = if (iptvSources.isEmpty()) {
        Pair(0, 0)
    } else {
        val accountKeys = iptvSources.mapNotNull { it.accountGroup }.filter { it.isNotEmpty() }.toSet()
        val unkeyed = iptvSources.count { it.accountGroup == null }
        Pair((accountKeys.size + unkeyed).coerceAtLeast(1), iptvSources.size)
    }
    // With a pool line, IPTV is held to at most one line, so the example above drops from 2 to 1.
    val iptvLines = if (poolLine) minOf(lineCount, 1) else lineCount

    val debridSources = sources.filter {
        val kind = it.kind.lowercase(Locale.ROOT).trim()
        kind in ProviderKeys.sourceTypes || kind.contains("debrid") || kind.contains("torbox")
    }
    val debridCount = debridSources.size
    val debridSlots = if (debridSources.isNotEmpty()) {
        // Slots are only counted when every debrid source declares a row capability.
        val allExplicit = debridSources.all { source ->
            ProviderKeys.simultaneousLiveKeys.any { key ->
                when (val value = source.capabilities[key]) {
                    is Boolean -> value
                    is Number -> value.toDouble() >= 1.0
                    is String -> value.equals("true", ignoreCase = true) || (value.toIntOrNull() ?: 0) >= 1
                    else -> false
                }
            }
        }
        if (allExplicit) {
            // All ungrouped debrid sources map to one shared key and together count as a single
            // slot.
            debridSources.map { it.accountGroup ?: "\u0000" }.distinct().size
        } else {
            0
        }
    } else {
        0
    }
    val detection = if (debridSlots > 0) {
        RowCapabilitySource.ExplicitRowCapability
    } else if (debridCount > 0) {
        RowCapabilitySource.NameHeuristic
    } else {
        RowCapabilitySource.None
    }

    // For example, iptvLines 2 plus debridSlots 3 gives 5. That is capped to 4, and with tileLimit
    // 3 maxTiles becomes 3.
    val requested = if (sources.isEmpty() && !poolLine) 0 else (iptvLines + debridSlots).coerceAtLeast(1)
    val capped = if (requested > 4) 4 else requested
    val maxTiles = minOf(capped, minOf(tileLimit, 4)).coerceAtLeast(1)
    val singleLine = debridSlots == 0 && iptvLines <= 1
    val singleConnWarn = maxTiles >= 2 && iptvLines <= 1 && iptvCount > 0
    val warning = if (!singleConnWarn) {
        null
    } else if (poolLine) {
        "Pool lines allow 1 connection. A second live tile can kick your first stream - add a debrid source or another IPTV line first."
    } else {
        "This IPTV account allows 1 connection. Opening a second tile may break the first stream unless you add another line."
    }
    // The branches are checked in order, and the first match decides which state explains the
    // limit.
    val limit = if (maxTiles >= 2) {
        UnlockedState(maxTiles)
    } else if (capped >= 2 && tileLimit <= 1) {
        DeviceLimitedState(tileLimit)
    } else if (sources.isEmpty() && iptvCount == 0 && debridCount == 0) {
        NoSourcesState.INSTANCE
    } else if (!poolLine && !singleLine) {
        SourceLimitedState(requested)
    } else {
        SingleConnectionLineState(iptvLines)
    }
    val reason = if (maxTiles >= 2) null else limit.message

    _layout.value = StreamCapacity(
        maxTiles, iptvLines, debridSlots, reason, singleConnWarn, warning,
        tileLimit, capped, requested, detection, limit, debridSlots > 0
    )
    _muted.value = true
    multiTileHint.value = _layout.value.iptvSingleConnWarn &&
        !_layout.value.connectionWarn.isNullOrBlank()

    // Tear down every tile beyond the new maximum.
    val allowedTiles = getMaxTiles()
    val current = tiles.value
    if (current.size > allowedTiles) {
        // Each removed tile's lease is taken out under leaseLock so that it is returned only once.
        current.drop(allowedTiles).forEach { tile ->
            synchronized(leaseLock) { leasesByTile.remove(tile.id) }?.consume()?.let { consumed ->
                returnToken(consumed)
            }
        }
        _tiles.update { it.take(allowedTiles) }
        // Focus is clamped to the trimmed list; an empty list gives the range 0..0.
        _focusedIndex.value = _focusedIndex.value.coerceIn(0, (tiles.value.size - 1).coerceAtLeast(0))
    }
}
