// The merged object SectionComponents its callers import from `section`: the step setter of the
// browse screen's chips, and a multi-view tile (renderSection, written from its caller
// ComponentActionLambda kind 1 for the wall in ui/multiview).
package section

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import androidx.compose.foundation.BorderStroke
import app.ui.vector.VideoPlayer
import com.syteto.tv.ui.multiview.MultiViewTile
import com.syteto.tv.ui.multiview.OverlayContentLambda
import com.syteto.tv.ui.multiview.SourceFailureReason
import com.syteto.tv.ui.multiview.TilePlaybackState
import theme.LocalAppColors

object SectionComponents {
    /**
     * A multi-view tile: its picture (VideoPlayer, the sound on while [focused]), the channel and
     * what is on, the checking and buffering badges, why it is unavailable; select runs [onClick],
     * a long press [onLongClick], gaining focus [onFocused].
     */
    @Composable
    @JvmStatic
    fun renderSection(tile: MultiViewTile, focused: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, onFocused: () -> Unit, modifier: Modifier) {
        val colors = LocalAppColors.current
        // Black in both focus states, so the only focus cue is the 3 dp accent border.
        // onFocusChanged calls onFocused each time the tile gains focus and ignores the loss.
        Surface(
            onClick = onClick,
            onLongClick = onLongClick,
            modifier = modifier.onFocusChanged { if (it.isFocused) onFocused() },
            colors = ClickableSurfaceDefaults.colors(containerColor = Color.Black, focusedContainerColor = Color.Black),
            border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(3.dp, colors.accent))),
        ) {
            // The picture fills the tile and is drawn first, so the caption, sound icon and badges
            // that follow are layered over it.
            VideoPlayer(tile, focused, Modifier.fillMaxSize())
            // Caption strip pinned to the bottom on a 55% black band, so the white text stands out
            // over any picture.
            Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color.Black.copy(alpha = 0.55f)).padding(10.dp)) {
                Text(tile.channel.name, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                // The second line appears only when the channel reports what is on.
                tile.channel.nowPlaying?.let { Text(it, color = Color.White.copy(alpha = 0.75f), fontSize = 12.sp) }
            }
            // Shown only on the focused tile and only when that tile is not muted; an unmuted tile
            // that has lost focus shows no icon.
            if (focused && !tile.isMuted) {
                Icon(Icons.AutoMirrored.Filled.VolumeUp, "Sound on", Modifier.align(Alignment.TopEnd).padding(8.dp).size(22.dp), tint = Color.White)
            }
            // Each badge animates in and out with its own status. Since status holds one value, at
            // most one of the two is visible once its animation settles.
            AnimatedVisibility(tile.status == TilePlaybackState.Checking, Modifier.align(Alignment.Center), content = OverlayContentLambda.checkingProviderBadge)
            AnimatedVisibility(tile.status == TilePlaybackState.Buffering, Modifier.align(Alignment.Center), content = OverlayContentLambda.bufferingBadge)
            if (tile.status == TilePlaybackState.Unavailable) {
                Column(Modifier.align(Alignment.Center).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Both capacity reasons get the add-a-source advice; any other reason falls to
                    // the generic failure line in the accent colour.
                    when (tile.failReason) {
                        SourceFailureReason.ConnectionCap, SourceFailureReason.NeedsMoreSources -> {
                            Text("Add another source", color = colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                            Text("Add another IPTV line or a debrid/torrent source to unlock multiview.", color = colors.textSecondary, fontSize = 12.sp)
                        }
                        else -> Text("Couldn't acquire this stream", color = colors.accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }

    /** Makes [step] the current one of [state] (-1: none). */
    @JvmStatic
    fun setStepValue(state: MutableIntState, step: Int) {
        // Writing intValue recomposes every reader of the state; the value is stored as given,
        // with no range check.
        state.intValue = step
    }
}
