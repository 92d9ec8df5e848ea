/*
 * Tile transform for model.updateTile that points a tile at its next stream URL, URL index and
 * connection, sets Buffering and clears any failure reason.
 */
package com.syteto.tv.ui.multiview

internal class BufferingTileUpdate(
    private val url: String,
    private val nextIndex: Int,
    private val nextConnection: Int?,
) : (MultiViewTile) -> MultiViewTile {
    override fun invoke(it: MultiViewTile) =
        it.copy(
            streamUrl = url,
            status = TilePlaybackState.Buffering,
            failReason = null,
            urlIndex = nextIndex,
            providerConnId = nextConnection,
        )
}
