/*
 * Lays out one source-switcher row as a column with two rows: a header holding the circular index
 * badge, the one-line source name and a status marker, then a row of metadata chips. The badge,
 * name and tag colours read selectedState, so changing that state recomposes them. The nowPlaying
 * and pending flags choose the status marker, and each nullable metadata string becomes a chip
 * only when it is non-null.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.SourceOption
import app.theme.AppColors

/**
 * Content of one row in the source switcher: index badge, source name with an optional
 * "NOW PLAYING" tag or pending marker, and a line of metadata chips.
 */
@Composable
fun BoxScope.SwitchSourceRowContent(
    palette: AppColors,
    nowPlaying: Boolean,
    sourceName: String,
    pending: Boolean,
    selectedState: MutableState<Boolean>,
    index: Int,
    quality: String?,
    audio: String?,
    subtitles: String?,
    codec: String?,
    extra: String?,
    sourceInfo: SourceOption,
) {
    Column(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When selected, the badge uses the primary colour at 24% alpha. Otherwise it uses
            // white at 10% alpha, which leaves only a faint circle.
            val badgeColor: Color
            val badgeAlpha: Float
            if (selectedState.value) {
                badgeColor = palette.primary
                badgeAlpha = 0.24f
            } else {
                badgeColor = Color.White
                badgeAlpha = 0.1f
            }
            Box(
                modifier = Modifier
                    .size(26.dp)
                    .background(badgeColor.copy(alpha = badgeAlpha), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Shows index exactly as given, so the caller decides whether numbering starts at
                // 0 or 1.
                Text(
                    text = index.toString(),
                    color = if (selectedState.value) palette.accent else palette.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // A weight with fill = false lets the name use at most the space left beside the badge
            // and marker and shrink to an ellipsis, instead of pushing the tag out of the row.
            Text(
                text = sourceName,
                modifier = Modifier.weight(1f, fill = false),
                color = if (selectedState.value) palette.primary else palette.onSurface,
                fontSize = 13.sp,
                fontWeight = if (nowPlaying) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Now playing wins: when nowPlaying and pending are both true, only the tag is shown.
            // When both are false, nothing follows the name.
            if (nowPlaying) {
                Box(
                    modifier = Modifier
                        .background(
                            if (selectedState.value) palette.primary else palette.surfaceVariant,
                            RoundedCornerShape(6.dp),
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                ) {
                    Text(
                        text = "NOW PLAYING",
                        color = if (selectedState.value) palette.onPrimary else palette.textMuted,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else if (pending) {
                Text(
                    text = "\u2026",
                    color = palette.textFaint,
                    fontSize = 12.sp,
                )
            }
        }
        // Chips appear in a fixed order: quality, audio, subtitles, codec, extra, then CACHED.
        // Each null string is skipped, so a source with no metadata that is not cached leaves this
        // row empty while it still takes its spacing in the column.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (quality != null) {
                // Only the quality chip gets a tint computed from its own text by chipTint. The
                // other chips share textMuted.
                SourceMetaChip(quality, chipTint(palette, quality))
            }
            if (audio != null) {
                SourceMetaChip(audio, palette.textMuted)
            }
            if (subtitles != null) {
                SourceMetaChip(subtitles, palette.textMuted)
            }
            if (codec != null) {
                SourceMetaChip(codec, palette.textMuted)
            }
            if (extra != null) {
                SourceMetaChip(extra, palette.textMuted)
            }
            // The cached flag is read from the SourceOption itself rather than passed as a
            // separate string.
            if (sourceInfo.cached) {
                SourceMetaChip("CACHED", palette.success)
            }
        }
    }
}
