/*
 * Asks the provider whether a tile may open its next connection and applies the answer. An allowed
 * switch goes to the backup URL through BufferingTileUpdate; a refusal marks the tile Unavailable
 * with a ConnectionCap reason. Holding model.mutex for the whole check makes checks from different
 * tiles run one at a time.
 */
package com.syteto.tv.ui.multiview

import android.util.Log
import kotlinx.coroutines.flow.update

internal class FailoverCheckCoroutine(
    private val model: MultiViewModel,
    private val gen: Long,
    private val tile: MultiViewTile,
    private val nextConn: Int?,
    private val tileId: String,
    private val nextIdx: Int,
    private val nextUrl: String,
) {
    suspend fun check(): Boolean {
        model.mutex.lock()
        try {
            if (!model.isCurrentGeneration(gen)) return true
            val curPre = model.tiles.value.find { it.id == tileId } ?: return true
            // A changed urlIndex means another failover already moved this tile past the snapshot,
            // so this one exits without touching it.
            if (curPre.urlIndex != tile.urlIndex) return true
            val (verdict) = model.fetchStreamAllowance(nextConn, tileId)
            // The tile may have moved on while the provider was queried.
            if (!model.isCurrentGeneration(gen)) return true
            val curPost = model.tiles.value.find { it.id == tileId } ?: return true
            if (curPost.urlIndex != tile.urlIndex) return true
            if (verdict.allowed) {
                model.updateTile(tileId, BufferingTileUpdate(nextUrl, nextIdx, nextConn))
            } else {
                model._stageError.value = verdict.message
                model._tiles.update { list ->
                    list.map { h -> if (h.id == tileId) h.copy(status = TilePlaybackState.Unavailable, failReason = SourceFailureReason.ConnectionCap) else h }
                }
                Log.i("ExampleMultiView", "Tile ${curPost.channel.name}: failover to ${nextConn?.let { "conn:$it" } ?: "unknown"} refused")
            }
        } finally {
            model.mutex.unlock()
        }

        // Stale or missing tiles also return true, so the caller reads only null as a timeout.
        return true
    }
}
