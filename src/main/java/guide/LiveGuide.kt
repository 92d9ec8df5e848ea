package guide

import androidx.compose.runtime.Composable
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.MyChannel
import com.syteto.tv.ui.livetv.LiveTileItem
import com.syteto.tv.ui.livetv.LiveTvViewModel

/**
 * The guide panel of the Live TV screen (its Guide chip): the build's TV guide (GuideScreens),
 * whose channel pick plays the lineup entry of that channel (or the channel alone when the lineup
 * lacks it); its Live TV entry goes back to the live home.
 */
@Composable
fun LiveGuide(
    vm: LiveTvViewModel,
    lineup: List<ChannelEntry>,
    nowSeconds: Long,
    onPlayChannel: (ChannelEntry) -> Unit,
    focusRail: Int,
    onTile: (LiveTileItem, Boolean) -> Unit,
    onBack: () -> Unit,
    onBrowse: () -> Unit,
    onArea: () -> Unit,
) {
    GuideScreens.GuideScreen(
        onChannelSelected = { channel ->
            onPlayChannel(
                lineup.firstOrNull { it.channel.id == channel.id }
                    ?: MyChannel(channel, 0, null, null, false, channel.logo, null, ArrayList(), 0.0)
            )
        },
        onBack = onBack,
        onNowEvents = emptyList(),
    )
}
