/*
 * Builds composable content for the player settings. One function returns a quality section header
 * for a lazy list item, and the other returns one row of a ranked source list for a box. The
 * header shows the active label or a fallback derived from the quality value. The row lays out,
 * left to right, the rank, a resolution badge, an optional tag, a description and a details badge.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import badges.DetailsBadge
import badges.QualityBadge
import badges.TagBadge
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.describeSource
import com.syteto.tv.data.details
import com.syteto.tv.ui.player.ResolutionParser.parseResolution
import app.theme.AppColors

// Quality section header; falls back to "<quality> · Auto" when no label is given.
fun qualityHeaderItem(
    activeLabel: String?,
    theme: AppColors,
    quality: Int,
): @Composable LazyItemScope.() -> Unit = {
    Column {
        SettingsSectionHeader("Quality")
        // A non-null activeLabel is shown as is; otherwise the text from qualityLabel(quality),
        // say L, becomes "L · Auto". The testTag lets UI tests find this text.
        val badgeText = activeLabel ?: (qualityLabel(quality) + " \u00b7 Auto")
        Text(
            badgeText,
            modifier = Modifier.padding(start = 16.dp, top = 2.dp).testTag("settings_quality_badge"),
            color = theme.textSecondary,
            fontSize = 13.sp,
        )
    }
}

// One ranked source row; rank 1 is drawn in the highlight colour.
fun sourceRowContent(
    rank: Int,
    theme: AppColors,
    source: SourceOption,
): @Composable BoxScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 32dp width keeps the badges lined up across rows whatever the rank's digit
        // count.
        Text(
            "#$rank",
            modifier = Modifier.width(32.dp),
            color = if (rank == 1) theme.highlight else theme.textSecondary,
            fontSize = 14.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        )
        // The resolution is parsed from source.resolution, falling back to the release title when
        // that is null.
        QualityBadge(parseResolution(source.resolution ?: source.releaseTitle))
        // REMUX wins when a source is both remux and BluRay; with neither flag, neither the tag
        // nor its leading spacer is drawn.
        val tag = if (source.isRemux) {
            "REMUX"
        } else if (source.isBluray) {
            "BluRay"
        } else {
            null
        }
        if (tag != null) {
            Spacer(Modifier.width(8.dp))
            TagBadge(tag)
        }
        Spacer(Modifier.width(10.dp))
        // Weight 1f gives the description the remaining width and a single ellipsised line, so the
        // details badge after it stays in view.
        Text(
            describeSource(source),
            modifier = Modifier.weight(1f),
            color = theme.textSecondary,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(Modifier.width(8.dp))
        DetailsBadge(source.details)
    }
}
