/*
 * Renders Online's picked channel as one lazy-list item. The class is the item lambda itself: its
 * invoke hands the composer to ComposeBridge, which runs Content. Content reads three untyped
 * state holders and casts each one, then shows the title, a gap and one status line or tile row.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.AppColors
import app.util3.AppUtils
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import composebridge.ComposeBridge

/**
 * Online's picked channel, the "yt-channel" item ui/online OnlineScreenContent builds under this
 * merged lambda's name: the channel's name over its videos (a row of tiles, app.util3's
 * renderTileRow; [onPlayVideo] opens one), Loading… while [loading], No videos. when none.
 */
class EpgContentLambda(
    val colors: AppColors,
    val onPlayVideo: (Any, Any) -> Any,
    val channel: MutableState<*>,
    val loading: MutableState<*>,
    val videos: MutableState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The LazyItemScope is not used; only the composer and changed flags reach ComposeBridge.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = ComposeBridge.run(composer, changed) { Content() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // With no channel picked, the item shows nothing at all, not even the spacer.
        val picked = channel.value as YoutubeSubscription? ?: return
        Text(picked.title, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(10.dp))
        // Loading is checked first, so an empty list that is still being fetched shows Loading…
        // rather than No videos.
        when {
            // loading must hold a non-null Boolean here, or the cast throws.
            loading.value as Boolean -> Text("Loading\u2026", color = colors.textSecondary, fontSize = 13.sp)
            (videos.value as List<YoutubeVideo>).isEmpty() -> Text("No videos.", color = colors.textSecondary, fontSize = 13.sp)
            else -> AppUtils.renderTileRow(videos.value as List<YoutubeVideo>, onPlayVideo, currentComposer, 0)
        }
    }
}
