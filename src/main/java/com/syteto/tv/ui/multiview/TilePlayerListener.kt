/*
 * Turns one tile player's events into tile state on the shared MultiViewModel instance. State
 * changes map to Playing or Buffering. On an error the tile moves to the next entry in allUrls.
 * The switch is immediate when activeConnIds is empty or the connection is the same. Otherwise a
 * ConnectionConfirmCoroutine is launched for the current generation. The tile is marked
 * Unavailable when no usable backup exists.
 */
package com.syteto.tv.ui.multiview

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Per-tile player listener that maps playback state and errors to the tile's
 * [TilePlaybackState] in [MultiViewModel], failing over to the tile's next
 * stream URL when playback fails.
 */
internal class TilePlayerListener(
    private val tile: MultiViewTile,
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        val s =
            when (state) {
                // 3: ready, 4: ended
                3, 4 -> TilePlaybackState.Playing
                // Idle (1) and any unknown code also show as Buffering.
                2 -> TilePlaybackState.Buffering
                else -> TilePlaybackState.Buffering
            }
        MultiViewModel.instance?.updateTile(tile.id) {
            it.copy(status = s)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        error.errorCodeName
        val headTileId = tile.id
        val vm = MultiViewModel.instance
        if (vm != null) {
            val head = vm.tiles.value.find { it.id == headTileId }
            if (head != null) {
                // With urlIndex 0 and two URLs, nextIdx is 1 and the second URL is tried. At
                // urlIndex 1, nextIdx 2 is out of range, so the tile falls through to Unavailable.
                val nextIdx = head.urlIndex + 1
                if (nextIdx < head.allUrls.size) {
                    val nextUrl = head.allUrls[nextIdx]
                    if (nextUrl.isNotBlank()) {
                        // A missing connection id gives null, which never counts as the same
                        // connection.
                        val nextConn = head.allConns.getOrNull(nextIdx)
                        val active = vm.activeConnIds(headTileId)
                        // Switch straight away when nothing else is streaming or the backup uses the same connection.
                        val sameConn = nextConn != null && nextConn == head.providerConnId
                        if (active.isEmpty() || sameConn) {
                            vm.updateTile(headTileId) {
                                it.copy(
                                    streamUrl = nextUrl,
                                    status = TilePlaybackState.Buffering,
                                    failReason = null,
                                    urlIndex = nextIdx,
                                    providerConnId = nextConn,
                                )
                            }
                            return
                        }
                        // Otherwise confirm the provider has room for another connection before switching.
                        vm.updateTile(headTileId) { it.copy(status = TilePlaybackState.Checking, failReason = null) }
                        // The generation is captured here so the coroutine can tell whether the
                        // model moved on before it finished.
                        val gen = vm.generation
                        vm.scope.launch(Dispatchers.Main) {
                            ConnectionConfirmCoroutine(vm, gen, headTileId, head, nextConn, nextIdx, nextUrl).run()
                        }
                    }
                }
            }
            // The Unavailable update is skipped while a capacity check decides the tile's outcome.
            if (vm.isTileChecking(headTileId)) return
        }
        MultiViewModel.instance?.updateTile(tile.id) {
            it.copy(status = TilePlaybackState.Unavailable)
        }
    }
}
