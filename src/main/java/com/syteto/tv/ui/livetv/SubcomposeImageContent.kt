/*
 * Supplies a slot for a subcompose async image: kind 0 serves the loading slot and any other kind
 * the error slot, both drawing the tile header in place of the image. Each kind expects its
 * matching painter state, since the cast fails otherwise.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope

internal class SubcomposeImageContent(
    private val state: LiveTvTile,
    private val kind: Int,
) : @Composable (SubcomposeAsyncImageScope, Any) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, imageState: Any) {
        when (kind) {
            0 -> {
                imageState as coil.compose.AsyncImagePainter.State.Loading
                LiveTvUi.TileHeader(state)
            }
            else -> {
                imageState as coil.compose.AsyncImagePainter.State.Error
                LiveTvUi.TileHeader(state)
            }
        }
    }
}
