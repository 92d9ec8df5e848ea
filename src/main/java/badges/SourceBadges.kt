package badges

import androidx.compose.runtime.Composable
import app.theme.AppColors
import com.syteto.tv.ui.player.SourceMetaChip
import com.syteto.tv.ui.player.VideoQuality
import com.syteto.tv.ui.player.chipTint
import theme.LocalAppColors

/*
 * The badges of a release's row in the player's settings panel (TrackInfoContent's quality row):
 * its resolution, its tag (REMUX, BluRay) and its details, each a SourceMetaChip.
 */

/** The release's resolution: 4K, 1080p, 720p, or SD below those, tinted as the switch-source chips are. */
@Composable
fun QualityBadge(quality: VideoQuality) {
    val label = quality.capHeight?.let { if (it >= 2160) "4K" else "${it}p" } ?: "SD"
    SourceMetaChip(label, chipTint(LocalAppColors.current, label))
}

/** A release's tag (REMUX, BluRay) in the accent colour. */
@Composable
fun TagBadge(tag: String) {
    SourceMetaChip(tag, LocalAppColors.current.accent)
}

/** The release's details line, muted; nothing when it has none. */
@Composable
fun DetailsBadge(details: String?) {
    if (details.isNullOrBlank()) return
    val colors: AppColors = LocalAppColors.current
    SourceMetaChip(details, colors.textSecondary)
}
