// The merged composables file its callers name app.ui.vector.ComposeUtilsKt: a multi-view tile's
// picture (VideoPlayer), written from its caller (ComponentContentLambda kind 1) over the tree's
// tile pieces in ui/multiview.
package app.ui.vector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.syteto.tv.ui.multiview.MultiViewTile
import com.syteto.tv.ui.multiview.TileFocusVolumeCoroutine
import com.syteto.tv.ui.multiview.TilePlaybackStartCoroutine
import com.syteto.tv.ui.multiview.TilePlaybackState
import com.syteto.tv.ui.multiview.TilePlayerListener
import com.syteto.tv.ui.multiview.TrackSelectionListener

/**
 * A tile's own player on its stream (TilePlaybackStartCoroutine, again when the stream changes),
 * its state and failover from the player (TilePlayerListener), the preferred audio track
 * (TrackSelectionListener), the sound on only while [enabled] (the focused tile:
 * TileFocusVolumeCoroutine); the player goes with the tile.
 */
@Composable
fun VideoPlayer(tile: MultiViewTile, enabled: Boolean, modifier: Modifier) {
    val context = LocalContext.current
    val player = remember(tile.id) { ExoPlayer.Builder(context).build() }
    DisposableEffect(player) {
        val listener = TilePlayerListener(tile)
        val tracks = TrackSelectionListener(player)
        player.addListener(listener)
        player.addListener(tracks)
        onDispose {
            player.removeListener(listener)
            player.removeListener(tracks)
            player.release()
        }
    }
    LaunchedEffect(player, tile.streamUrl, tile.status == TilePlaybackState.Unavailable) {
        TilePlaybackStartCoroutine(tile, player).start()
    }
    LaunchedEffect(player, enabled, tile.isMuted) { TileFocusVolumeCoroutine(player, enabled, tile).start() }
    AndroidView(
        factory = { PlayerView(it).apply { useController = false; this.player = player } },
        modifier = modifier,
        update = { it.player = player },
    )
}
