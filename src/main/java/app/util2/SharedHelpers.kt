// The merged helper object SharedHelpers its callers name: a key lookup for focus restore, the live
// event's badge and background, the TV button, the player's content card and its playback label.
package app.util2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.ui.components.ActionButton
import com.syteto.tv.ui.components.asyncImage
import theme.LocalAppColors

object SharedHelpers {
    /**
     * Where [key] sits in [keys]: [startIndex] when the key is still there, else its first place;
     * a null key keeps [startIndex] while it is in range. -1 when nothing matches.
     */
    @JvmStatic
    fun indexOfKey(startIndex: Int, key: Any?, keys: List<Any?>): Int = when {
        key == null -> if (startIndex in keys.indices) startIndex else -1
        keys.getOrNull(startIndex) == key -> startIndex
        else -> keys.indexOf(key)
    }

    /** The live event's carrier badge: its watch label, else its first carrier, else its league. */
    @Composable
    @JvmStatic
    fun ChannelBadge(section: LiveEventCard) {
        val label = section.watchLabel ?: section.carriers?.firstOrNull() ?: section.league ?: return
        val colors = LocalAppColors.current
        Text(
            label,
            Modifier.background(colors.surfaceElevated, RoundedCornerShape(6.dp)).padding(horizontal = 8.dp, vertical = 3.dp),
            color = colors.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }

    /** A live event's section background: its hero art under a scrim, [title] and the badge, [spacing] dp apart. */
    @Composable
    @JvmStatic
    fun HomeCanvasBackground(title: String, section: LiveEventCard, spacing: Float, modifier: Modifier) {
        val colors = LocalAppColors.current
        Box(modifier) {
            asyncImage(section.heroImageUrl ?: section.artworkUrl ?: section.posterUrl, null, Modifier.fillMaxSize(), ContentScale.Crop)
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, colors.background))))
            Column(Modifier.align(Alignment.BottomStart).padding(24.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
                Text(title, color = colors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                ChannelBadge(section)
            }
        }
    }

    /** A TV button: [label], greyed out while not [enabled]; [focusRequester] sits on it. */
    @Composable
    @JvmStatic
    fun TvButton(label: String, enabled: Boolean = true, focusRequester: FocusRequester? = null, onClick: () -> Unit) = Box(
        if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
    ) { ActionButton(label, { if (enabled) onClick() }) }

    /** The player's card of the session playing: its art and title; select runs [onClick], [onToggle] hears the toggle. */
    @Composable
    @JvmStatic
    fun ContentCard(session: PlaybackSession, modifier: Modifier, onClick: () -> Unit, toggled: Boolean, onToggle: (Any?) -> Unit) {
        val colors = LocalAppColors.current
        Surface(onClick = { onClick(); onToggle(!toggled) }, modifier = modifier.width(320.dp)) {
            Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                asyncImage(session.posterUrl ?: session.logo.ifBlank { null }, session.title, Modifier.width(64.dp), ContentScale.Fit)
                Column {
                    Text(session.title, color = colors.textPrimary, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (toggled) Text(session.subtitle, color = colors.textSecondary, fontSize = 13.sp, maxLines = 1)
                }
            }
        }
    }

    /** The player header's label: LIVE for a live session, then, while [showInfo], the stream's info. */
    @JvmStatic
    fun createPlaybackLabel(streamInfo: String?, isLive: Boolean, showInfo: Boolean): String? =
        listOfNotNull(if (isLive) "LIVE" else null, streamInfo?.takeIf { showInfo && it.isNotBlank() })
            .joinToString(" · ").ifEmpty { null }
}
