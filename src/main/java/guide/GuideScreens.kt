package guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syteto.tv.GuideRefreshJob
import com.syteto.tv.MainActivity
import com.syteto.tv.data.ChannelMetadata
import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.EpgReminderStore
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveFavoritesStore
import com.syteto.tv.ui.components.ItemLabels
import com.syteto.tv.ui.epg.EpgPagerRefresh
import com.syteto.tv.ui.epg.EpgScreen
import com.syteto.tv.ui.epg.EpgScrollObserver
import com.syteto.tv.ui.epg.MetadataRefresher
import com.syteto.tv.ui.epg.fetchGuide
import com.syteto.tv.ui.epg.PagingLoadObserver
import com.syteto.tv.ui.livetv.LiveTvChannelPoller
import com.syteto.tv.ui.livetv.LiveTvViewModel3

/** The list state of the guide's channel rows (EpgGridContent), which the pager watches. */
val LocalGuideListState = compositionLocalOf<LazyListState?> { null }

/**
 * The TV guide as the root's lambdas open it (ContentLambda kind 1): the live catalogue paged by
 * LiveTvViewModel3's pager (EpgPagerRefresh, then a page more while the rows near the end:
 * PagingLoadObserver), its guide grid refreshed once a minute (GuideRefreshJob → updateChannels),
 * Earlier/Later/Now through setTimeOffset and refreshVisibleChannels, shown by ui/epg's EpgScreen; the rows
 * in view past the view model's 120 get their programmes from the paged guide's observers (EpgScrollObserver,
 * MetadataRefresher: 30 rows from the first visible, as the list settles and each minute);
 * under it the games on now ([onNowEvents]).
 */
object GuideScreens {
    @Composable
    fun GuideScreen(
        onChannelSelected: (LiveChannel2) -> Unit,
        onBack: () -> Unit,
        onNowEvents: List<LiveEventCard>,
        onHome: () -> Unit = onBack,
        onLiveTv: () -> Unit = onBack,
        viewModel: LiveTvViewModel3 = viewModel(),
    ) {
        val activity = LocalContext.current as MainActivity
        val state by viewModel.state.collectAsState()
        val catalogue by viewModel.pager.uiState.collectAsState()
        val listState = rememberLazyListState()
        LaunchedEffect(viewModel) { EpgPagerRefresh(viewModel.pager)(this) }
        LaunchedEffect(catalogue.hasMore, catalogue.loading) {
            PagingLoadObserver(listState, catalogue.hasMore, catalogue.loading, viewModel.pager).observe(this)
        }
        LaunchedEffect(state.channels) { GuideRefreshJob(state.channels, viewModel)(this) }
        val windowStart = remember(state.guideWindowStart) { mutableLongStateOf(state.guideWindowStart) }
        val guideRows = remember(state.guideWindowStart) { mutableStateOf<Map<String, ChannelMetadata>>(emptyMap()) }
        val latestCatalogue = rememberUpdatedState(catalogue)
        val latestMetadata = rememberUpdatedState<suspend (List<String>, Long) -> List<ChannelMetadata>> { ids, from ->
            fetchGuide(viewModel.repository, ids, from)
        }
        LaunchedEffect(windowStart) { EpgScrollObserver(listState, latestCatalogue, latestMetadata, windowStart, guideRows).observe(this) }
        LaunchedEffect(windowStart) { MetadataRefresher(listState, latestCatalogue, latestMetadata, windowStart, guideRows).refresh(this) }
        // The grid keys programmes by numeric stream id; the screen looks them up by channel id.
        val programmes = remember(state.guideGrid, state.guideChannels, guideRows.value) {
            guideRows.value.mapValues { (_, row) -> row.programmes.map { EpgProgram(it.title, it.description, it.start, it.stop) } } +
                state.guideChannels.mapNotNull { ch -> state.guideGrid[ch.streamId?.toLongOrNull()]?.let { ch.id to it } }.toMap()
        }
        // The games on now (the view model's, which LiveTvChannelPoller keeps while no refresh of the view
        // model runs one), listed under the grid.
        LaunchedEffect(viewModel) { if (viewModel.loadJob?.isActive != true) LiveTvChannelPoller(viewModel).run() }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                CompositionLocalProvider(LocalGuideListState provides listState) {
                    EpgScreen(
                        channels = state.channels,
                        epgData = programmes,
                        guideStart = state.guideWindowStart,
                        guideEnd = state.guideWindowEnd,
                        isRefreshing = state.guideLoading || catalogue.loading,
                        emptyState = state.guideIssue,
                        onRetryGuide = viewModel::refreshVisibleChannels,
                        onShiftGuide = viewModel::setTimeOffset,
                        onResetGuide = viewModel::refreshVisibleChannels,
                        onHome = onHome,
                        skin = activity.skinState.value,
                        onToggleSkin = {},
                        onPlayChannel = onChannelSelected,
                        onBackToLiveTv = onLiveTv,
                        favoritesStore = remember { LiveFavoritesStore(activity) },
                        remindersStore = remember { EpgReminderStore(activity) },
                        strictKidsFilter = activity.currentProfile()?.kidsAllowSports == true,
                    )
                }
            }
            if (onNowEvents.isNotEmpty()) {
                LazyRow(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(onNowEvents) { event -> ItemLabels(event, Modifier.width(280.dp)) }
                }
            }
        }
    }
}
