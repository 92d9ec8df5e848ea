package guide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.theme.ContentKind
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.EpgGridLoader
import com.syteto.tv.data.EpgGridResult
import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.EpgReminderStore
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.LiveFavoritesStore
import com.syteto.tv.data.fetchChannelPage
import com.syteto.tv.ui.epg.EpgScreen
import com.syteto.tv.ui.livetv.LiveTvEmptyState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Guide route's screen (the root's lambdas name it guide.GuideScreens; its source is not in the
 * tree): the live catalogue's channels (fetchChannelPage) and their programme grid (EpgGridLoader),
 * shown by ui/epg's EpgScreen. Earlier/Later move the three-hour window by an hour; Now returns to
 * live time.
 */
object GuideScreens {
    @Composable
    fun GuideScreen(
        onChannelSelected: (LiveChannel2) -> Unit,
        onHome: () -> Unit,
        onLiveTv: () -> Unit,
        skin: ContentKind,
        onToggleSkin: () -> Unit,
        kidsAllowSports: Boolean,
    ) {
        val context = LocalContext.current
        val api = remember { ApiClient() }
        var channels by remember { mutableStateOf(emptyList<LiveChannel2>()) }
        var grid by remember { mutableStateOf<EpgGridResult?>(null) }
        var issue by remember { mutableStateOf<LiveTvEmptyState?>(null) }
        var refreshing by remember { mutableStateOf(true) }
        var offsetHours by remember { mutableIntStateOf(0) }
        var attempt by remember { mutableIntStateOf(0) }
        LaunchedEffect(offsetHours, attempt) {
            refreshing = true
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val list = channels.ifEmpty { api.fetchChannelPage("All", AuthSession.language, false, 1, 120).channels }
                    // At live time the server snaps the window to the half hour.
                    val start = if (offsetHours == 0) 0L else System.currentTimeMillis() / 1000 / 1800 * 1800 + offsetHours * 3600L
                    list to EpgGridLoader(list.mapNotNull { it.streamId?.toLongOrNull() }, start, api, 3).load()
                }
            }
            result.getOrNull()?.let { (list, loaded) -> channels = list; grid = loaded }
            issue = when {
                result.isFailure -> LiveTvEmptyState.UNAVAILABLE
                channels.isEmpty() -> LiveTvEmptyState.NO_CHANNELS
                else -> null
            }
            refreshing = false
        }
        EpgScreen(
            channels = channels,
            epgData = programmesById(grid),
            guideStart = grid?.start ?: 0L,
            guideEnd = grid?.end ?: 0L,
            isRefreshing = refreshing,
            emptyState = issue,
            onRetryGuide = { attempt++ },
            onShiftGuide = { offsetHours += it },
            onResetGuide = { offsetHours = 0; attempt++ },
            onHome = onHome,
            skin = skin,
            onToggleSkin = onToggleSkin,
            onPlayChannel = onChannelSelected,
            onBackToLiveTv = onLiveTv,
            favoritesStore = remember { LiveFavoritesStore(context) },
            remindersStore = remember { EpgReminderStore(context) },
            strictKidsFilter = kidsAllowSports,
        )
    }

    /** The grid keys programmes by numeric stream id; the screen looks them up by channel id. */
    @Suppress("UNCHECKED_CAST")
    private fun programmesById(grid: EpgGridResult?): Map<String, List<EpgProgram>> =
        (grid?.channels as Map<Long, List<EpgProgram>>?).orEmpty().mapKeys { it.key.toString() }
}
