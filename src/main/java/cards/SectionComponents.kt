// The merged object SectionComponents its callers import from `cards`: the live search's game and
// channel cards (the Kotlin callers' compiled form goes through the compose bridge).
package cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.components.ItemLabels
import com.syteto.tv.ui.components.LogoPlaceholder
import com.syteto.tv.ui.components.asyncImage
import composebridge.ComposeBridge
import theme.LocalAppColors

object SectionComponents {
    /** A game's card in the live search, [width] dp wide; [label] (the query or carrier) under its labels. */
    @Composable
    @JvmStatic
    fun LiveEventCardItem(
        event: LiveEventCard,
        label: String?,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        width: Float = 300f,
        focusRequester: FocusRequester? = null,
    ) {
        val colors = LocalAppColors.current
        Surface(onClick = onClick, modifier = modifier.width(width.dp).then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)) {
            Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                asyncImage(event.heroImageUrl ?: event.artworkUrl ?: event.posterUrl, event.name, Modifier.fillMaxWidth().aspectRatio(16f / 9f), ContentScale.Crop)
                ItemLabels(event, Modifier.fillMaxWidth())
                if (!label.isNullOrBlank()) Text(label, color = colors.textSecondary, fontSize = 12.sp, maxLines = 1)
            }
        }
    }

    /** A channel's card in the live search: its logo and name, [width] dp wide at [alpha]. */
    @Composable
    @JvmStatic
    fun LiveChannelItem(
        channel: LiveChannel,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        width: Float = 220f,
        focusRequester: FocusRequester? = null,
    ) {
        val colors = LocalAppColors.current
        Surface(onClick = onClick, modifier = modifier.width(width.dp).then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)) {
            Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                LogoPlaceholder(channel.name, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                Text(channel.name, color = colors.textPrimary, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (channel.nowPlaying.isNotBlank()) Text(channel.nowPlaying, color = colors.textSecondary, fontSize = 12.sp, maxLines = 1)
            }
        }
    }

    /** [LiveEventCardItem] in the compiled form its Kotlin caller (the search's games rail, LiveRailItemContent) uses. */
    @JvmStatic
    fun LiveEventCard(event: LiveEventCard, label: String?, onClick: () -> Unit, modifier: Modifier?, width: Float, focusRequester: FocusRequester?, composer: Composer, changed: Int, default: Int) =
        ComposeBridge.run(composer, changed) { LiveEventCardItem(event, label, onClick, modifier ?: Modifier, width, focusRequester) }

    /** [LiveChannelItem] in the compiled form its Kotlin callers use. */
    @JvmStatic
    fun LiveChannelCard(channel: LiveChannel, onClick: () -> Unit, modifier: Modifier?, width: Float, focusRequester: FocusRequester?, composer: Composer, changed: Int, default: Int) =
        ComposeBridge.run(composer, changed) { LiveChannelItem(channel, onClick, modifier ?: Modifier, width, focusRequester) }
}
