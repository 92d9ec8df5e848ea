// The Online screen's pieces its callers import from app.util3 (ui/online's item contents): a
// video's tile and a row of them, a subscription's chip and the account panel, written in the
// compiled form those callers use (the composer and $changed passed in, drawn through the bridge).
package app.util3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.YoutubeStatus
import com.syteto.tv.data.YoutubeSubscription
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
                    ItemKeyMapper2({ (it as YoutubeVideo).videoId }, videos),
                    ItemContentTypeMapper2(NullItemFunction, videos),
                    ComposeBridge.content(composableLambdaInstance(-1311981402, true, VideoItemContent(videos, play))),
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

/**
 * A subscription's chip in the Subscriptions row (OnlineChannelItem): the channel's picture and
 * title, raised while it is the channel shown; select runs [onClick].
 */
fun renderToggleButton(label: YoutubeSubscription, isSelected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
    ComposeBridge.run(composer, changed) {
        val colors = LocalAppColors.current
        Surface(
            onClick = onClick,
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isSelected) colors.surfaceElevated else colors.surface,
                contentColor = colors.textPrimary,
                focusedContainerColor = colors.accent,
                focusedContentColor = colors.onAccent,
            ),
        ) {
            Row(Modifier.padding(horizontal = 14.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                asyncImage(label.thumbnailUrl, null, Modifier.size(28.dp), ContentScale.Crop, CircleShape)
                Text(label.title, fontSize = 14.sp, fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal, maxLines = 1)
            }
        }
    }

/**
 * The YouTube account panel (PairingItemContent): signed in, Sign out of YouTube runs [onLaunch];
 * while a device code waits, the page and the code to enter there; else Connect YouTube account
 * runs [onPairing].
 */
fun renderConnectionPanel(
    status: YoutubeStatus?,
    userCode: String,
    verifyUrl: String,
    pairingState: String,
    onPairing: () -> Unit,
    onLaunch: () -> Unit,
    composer: Composer,
    changed: Int,
) = ComposeBridge.run(composer, changed) {
    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("YouTube account", color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        when {
            status?.signedIn == true -> {
                Text("Connected: your subscriptions and liked videos show above.", color = colors.textSecondary, fontSize = 13.sp)
                Surface(onClick = onLaunch) { Text("Sign out of YouTube", Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontSize = 12.sp) }
            }
            pairingState == "waiting" -> {
                Text("On your phone or computer, go to $verifyUrl and enter the code", color = colors.textSecondary, fontSize = 13.sp)
                Text(userCode, color = colors.textPrimary, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                Text("Waiting for approval\u2026", color = colors.textSecondary, fontSize = 12.sp)
            }
            else -> {
                if (pairingState == "error") Text("Linking didn\u2019t finish. Try again.", color = colors.error, fontSize = 13.sp)
                Surface(onClick = onPairing) {
                    Row(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.AccountCircle, null, Modifier.size(18.dp))
                        Text("Connect YouTube account", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}
