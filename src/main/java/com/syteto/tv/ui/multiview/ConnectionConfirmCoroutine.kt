/*
 * Limits a FailoverCheckCoroutine capacity check to 15 seconds. If time runs out while the tile is
 * still Checking in the current generation, it sets a stage error and marks the tile Unavailable
 * with a ConnectionCap reason.
 */
package com.syteto.tv.ui.multiview

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

internal class ConnectionConfirmCoroutine(
    private val model: MultiViewModel,
    private val gen: Long,
    private val tileId: String,
    private val tile: MultiViewTile,
    private val nextConn: Int?,
    private val nextIdx: Int,
    private val nextUrl: String,
) {
    suspend fun run() {
        // Every path that lets check finish returns true, so a null here can only mean the timeout
        // cancelled it.
        val confirmed = withTimeoutOrNull(15_000L) {
            FailoverCheckCoroutine(model, gen, tile, nextConn, tileId, nextIdx, nextUrl).check()
        }
        // The capacity check timed out while the tile was still waiting on it.
        if (confirmed == null && model.isCurrentGeneration(gen) && model.isTileChecking(tileId)) {
            model._stageError.value = "Couldn't confirm your provider has room. Try again in a moment."
            model._tiles.update { list ->
                list.map { h -> if (h.id == tileId) h.copy(status = TilePlaybackState.Unavailable, failReason = SourceFailureReason.ConnectionCap) else h }
            }
        }
    }
}
