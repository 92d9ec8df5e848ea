/*
 * Reads the current position and buffer functions inside snapshotFlow and passes each distinct
 * pair, with label and player, to liveEdgeBadgeSink's collector.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.media3.common.Player

internal suspend fun liveEdgeBadgeCollector(
    pos: State<() -> Long>,
    buf: State<() -> Long>,
    label: MutableState<String?>,
    player: Player,
) {
    snapshotFlow({ Pair(pos.value(), buf.value()) }).collect(liveEdgeBadgeSink(label, player))
}
