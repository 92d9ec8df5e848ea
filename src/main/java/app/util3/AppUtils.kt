// The Online screen's video pieces its callers import from app.util3 (ui/online's item contents):
// a video's tile and a row of them, written in the compiled form those callers use (the composer
// and $changed passed in, drawn through the bridge).
package app.util3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.components.asyncImage
import com.syteto.tv.ui.online.ItemContentTypeMapper2
import com.syteto.tv.ui.online.ItemKeyMapper2
import com.syteto.tv.ui.online.NullItemFunction
import com.syteto.tv.ui.online.VideoItemContent
import composebridge.ComposeBridge
import theme.LocalAppColors

object AppUtils {
    /** One row of a video grid: [videos] side by side (VideoItemContent), select plays one through [onPlayVideo] (id, title). */
    fun renderTileRow(videos: List<YoutubeVideo>, onPlayVideo: (Any, Any) -> Any, composer: Composer, changed: Int) =
        ComposeBridge.run(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            val play = onPlayVideo as Function2<Any?, Any?, Unit>
            LazyRow(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                items(
                    videos.size,
                    ItemKeyMapper2({ it.videoId }, videos),
                    ItemContentTypeMapper2(NullItemFunction, videos),
                    composableLambdaInstance(-1311981402, true, VideoItemContent(videos, play)) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
        }
}

/** A video's tile: its thumbnail over the title and channel; select runs [onClick]. */
fun renderChannelTile(video: YoutubeVideo, modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) =
    ComposeBridge.run(composer, changed) {
        val colors = LocalAppColors.current
        Surface(onClick = onClick, modifier = modifier) {
            Column {
                asyncImage(video.thumbnailUrl, null, Modifier.fillMaxWidth().aspectRatio(16f / 9f), ContentScale.Crop)
                Column(Modifier.padding(10.dp)) {
                    Text(video.title, color = colors.textPrimary, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    video.channelTitle?.let { Text(it, color = colors.textSecondary, fontSize = 12.sp, maxLines = 1) }
                }
            }
        }
    }
