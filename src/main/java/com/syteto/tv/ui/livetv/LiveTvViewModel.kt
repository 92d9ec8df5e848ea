package com.syteto.tv.ui.livetv

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.video.a_2
import coil.f_2
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.EpgReminderStore
import com.syteto.tv.data.LiveResponseException
import com.syteto.tv.data.LoadStatus
import com.syteto.tv.data.loadLiveHome
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class LiveTvViewModel : ViewModel() {
    internal val repository = ApiClient()
    internal val _state = MutableStateFlow(LiveTvState())
    val state: StateFlow<LiveTvState> = _state.asStateFlow()
    internal val _searchState = MutableStateFlow(LiveSearchUi())
    val searchState: StateFlow<LiveSearchUi> = _searchState.asStateFlow()

    @JvmField internal var mediaType = "live"
    var searchQuery = ""
    var selectedChannelId = ""
    var selectedCategory = "All"
    internal val loadMutex = Mutex()
    var lastFocusKey = ""
    val imageCallback = f_2(18)

    var loadJob: Job? = null
    var searchJob: Job? = null
    var lastLoadTime = 0L
    var frameReleaseHelper: a_2? = null
    var failures = 0

    suspend fun refresh() {
        val started = System.nanoTime()
        // Stage stays "market" until loadLiveHome returns, then becomes "apply", so the log shows
        // which step failed.
        var stage = "market"
        try {
            // A 12-second cap; expiry throws TimeoutCancellationException, which the catch below
            // treats as an ordinary failure.
            withTimeout(12_000L) {
                // The area, its home and its lineup (MarketLineupLoader), which names each step.
                val step = Ref.ObjectRef<String>().also { it.element = stage }
                try { MarketLineupLoader(this@LiveTvViewModel, step) } finally { stage = step.element }
            }
            // failures counts consecutive failed refreshes and is logged with each load.
            failures = 0
            logLoad(started, "ok", stage)
        } catch (e: Exception) {
            // Timeouts are a kind of CancellationException, so exclude them; real cancellation is
            // rethrown and not counted.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            failures++
            if (e is LiveResponseException && setOf(404, 405, 409, 410, 501).contains(e.status)) {
                // These statuses reset to an empty state
                _state.value = LiveTvState(loading = false, legacy = true)
            } else if (_state.value.home != null) {
                // Keep the home already on screen instead of showing an error.
                _state.value = _state.value.copy(loading = false, refreshing = false)
            } else {
                _state.value = _state.value.copy(loading = false, failed = true)
            }
            // Logged status is "timeout", the HTTP status code, or "error".
            val status = if (e is TimeoutCancellationException) {
                "timeout"
            } else {
                (e as? LiveResponseException)?.status?.toString() ?: "error"
            }
            logLoad(started, status, stage)
        }
    }

    fun load() {
        viewModelScope.launch { refresh() }
    }

    fun logLoad(started: Long, status: String, stage: String) {
        // Any logging exception is swallowed so it never escapes refresh.
        runCatching {
            ClientLogger.enqueueEvent(
                "live_v2_load",
                if (status == "ok") "info" else "warn",
                ClientLogger.toJson(
                    mapOf(
                        "stage" to stage,
                        "status" to status,
                        "ms" to (System.nanoTime() - started) / 1_000_000L,
                        "from_snapshot" to _state.value.fromSnapshot,
                        "failures" to failures,
                    )
                ),
            )
        }
    }

    /** The screen's names for the client and the search state. */
    val api: ApiClient get() = repository
    val search: StateFlow<LiveSearchUi> get() = searchState

    /** The owner ("userId:accountLabel") of the home's snapshot files. */
    var searchTerm = ""

    /** The sport the home's rails are filtered to ("" for all). */
    var sportFilter = ""

    /** The panel the screen opens on ("browse", "guide"), cleared once the guide has shown. */
    var initialTab = ""
    private var appContext: Context? = null

    /** The screen's load: the account's last home from its snapshot, then the home again every minute (RestoreLineupCache). */
    fun load(context: Context) {
        val app = context.applicationContext
        appContext = app
        viewModelScope.launch { restoreLineupCache(this@LiveTvViewModel, app) }
    }

    fun retry() = load()

    fun reload() = load()

    fun onAreaSaved() = load()

    fun onGuideShown() {
        initialTab = ""
    }

    fun dismissNotice() {
        _state.value = _state.value.copy(showNotice = false)
    }

    /**
     * The live search for the trimmed query (two characters at least): the server's games and
     * channels (SearchRefreshJob, with up to two more rounds); a shorter query clears the results.
     */
    fun search(query: String) {
        searchQuery = query
        searchJob?.cancel()
        val term = query.trim()
        if (term.length < 2) {
            _searchState.value = LiveSearchUi(query = query)
            return
        }
        _searchState.value = LiveSearchUi(query = query, status = LoadStatus.PENDING)
        searchJob = viewModelScope.launch { SearchRefreshJob(this@LiveTvViewModel, term)(this) }
    }

    /** "Remind me" on a tile: the guide's reminder (EpgReminderStore) for the episode's airing, or the channel's next programme. */
    fun setReminder(tile: LiveTileItem, episode: JSONObject?) {
        val context = appContext ?: return
        val entry = tile.channel
        val streamId = (episode?.optString("channel_id")?.takeIf { it.isNotEmpty() } ?: entry?.channel?.id)?.toLongOrNull() ?: return
        val start = episode?.takeIf { !it.isNull("start") }?.optLong("start") ?: entry?.next?.start ?: return
        val channelName = episode?.optString("channel_name")?.takeIf { it.isNotEmpty() } ?: entry?.channel?.name.orEmpty()
        EpgReminderStore(context).scheduleEpgReminder(streamId, tile.title, start, channelName)
    }

    fun toggleFavorite(channel: ChannelEntry) {
        viewModelScope.launch { toggleFavoriteJob(channel) }
    }

    /** A tile's channel becomes the selected one (LanguageRowCallback kind 7). */
    fun selectChannel(channel: ChannelEntry) {
        selectedChannelId = channel.channel.id
    }
}
