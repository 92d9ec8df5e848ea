/*
 * Drives the home screen by publishing each change as a new copy of HomeUiState through one
 * MutableStateFlow that the screen collects. It can paint a cached feed, overlay a stored
 * continue-watching row and write that row back to local history. Loads and refreshes run as
 * viewModelScope jobs kept in separate slots, so later calls can cancel or skip work that is still
 * running. After a feed is applied, scheduleRefresh arms one timer from the earliest live-event
 * expiry, capped at three minutes. The restricted flag strips live content and rejects cached
 * feeds not marked for kids.
 */
package com.syteto.tv.ui.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.loadCachedHome
import com.syteto.tv.data.ContinueWatchingCache
import com.syteto.tv.data.CwEntry
import com.syteto.tv.data.EventFeedHelper
import com.syteto.tv.data.HomeCacheKeys
import com.syteto.tv.data.HomeResponse
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.Profile
import com.syteto.tv.data.TasteTitle
import com.syteto.tv.data.mergeHistoryEntries
import com.syteto.tv.data.loadRecentEntries
import com.syteto.tv.data.toLiveEvent
import flags.ActiveFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient

/**
 * Holds home feed state and loading.
 */
class HomeViewModel(
    internal val repository: HomeCacheKeys? = null,
    internal val profileId: String? = null,
    internal val deviceId: String? = null,
    internal var restricted: Boolean = false,
    private val session: ContinueWatchingCache? = null,
    internal val contentLanguage: String = "en",
) : ViewModel() {
    /**
     * Parses the cached raw JSON in loadHomeContent.
     */
    internal val playbackStore = ApiClient()

    internal val httpClient = OkHttpClient()

    /**
     * Set to the cached feed's etag only once loadHomeContent accepts it, and cleared in
     * onProfileChanged so the other profile's validator is never reused.
     */
    internal var cursor: String? = null
    internal var retryCount = 0

    /**
     * Starts with isLoading true so the screen shows loading before the first result arrives.
     */
    internal val uiState = MutableStateFlow(HomeUiState(isLoading = true))

    val uiStateFlow: StateFlow<HomeUiState> = uiState.asStateFlow()

    /** The Home screen's name for [uiStateFlow]. */
    val state: StateFlow<HomeUiState> get() = uiStateFlow

    /**
     * Each slot holds at most one job: cancelLoading replaces loadJob, refresh and
     * startRefreshIfIdle skip while refreshJob is active, and scheduleRefresh cancels
     * refreshTimerJob before arming a new one.
     */
    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var refreshTimerJob: Job? = null

    /** Scroll position of the home list. */
    val listState: LazyListState = LazyListState(0, 0)

    var loaded: Boolean = false
        internal set

    /**
     * cancelLoading synchronizes on this guard, so two concurrent calls cannot both pass its
     * cancelled check.
     */
    internal val loadGuard = ActiveFlag().apply {
        enabled = true
    }

    init {
        // The primer load joins this job, so it starts only after the first loadHome ends; join
        // also returns if that job is cancelled.
        val initialLoad = viewModelScope.launch {
            loadHome()
        }
        loadJob = initialLoad
        viewModelScope.launch {
            initialLoad.join()
            // The taste primer (HomeLoadCoroutine), shown over the feed when the server asks for it.
            loadTasteOnboarding()
        }
    }

    fun applyResult(
        data: HomeResponse,
        converted: List<HomeRow>,
        fromCache: Boolean,
        cachedAtMs: Long,
    ) {
        val now = System.currentTimeMillis()
        // The cache time goes in as the server clock, so expiry checks measure from when the feed
        // was saved.
        val feed = EventFeedHelper.buildFeed(
            response = data,
            rows = converted,
            stripLiveRows = restricted,
            now = now,
            serverNowMs = cachedAtMs,
        )
        // With no movie hero, hero falls back to findFeaturedItem over the built rows; in
        // restricted mode the live-event hero is always null, whatever the feed holds.
        uiState.value = uiState.value.copy(
            isLoading = false,
            rows = feed.rows,
            hero = feed.movieHero ?: findFeaturedItem(feed.rows),
            liveEventHero = if (restricted) null else feed.liveEventHero,
            homeCachedAtMs = cachedAtMs,
            error = null,
            fromCache = fromCache,
            kidsVerified = data.kids,
        )
        // Arms the expiry timer only after the new state is published.
        scheduleRefresh(feed, cachedAtMs)
    }

    fun cancelLoading() {
        // Once the guard reads cancelled, later calls return here and do nothing until something
        // else resets the flag.
        synchronized(loadGuard) {
            if (loadGuard.cancelled) return
            loadGuard.cancelled = true
            loadGuard.loading = false
        }
        loadJob?.cancel()
        loadJob = null
        // Only an empty screen goes back to loading; painted rows stay visible while the new load
        // runs.
        if (uiState.value.rows.isEmpty()) {
            uiState.value = uiState.value.copy(isLoading = true, error = null)
        }
        loadJob = viewModelScope.launch {
            loadHome()
        }
    }

    suspend fun loadHomeContent() {
        // Returns without change if any id is missing, the cache read throws or finds nothing, or
        // the screen already shows a row other than continue.
        val repo = repository ?: return
        val profile = profileId ?: return
        val device = deviceId ?: return
        // For profile "p1" and language "en" the key is "p1|lang:en", so each content language has
        // its own cache entry.
        val languageLoadKey = "$profile|lang:$contentLanguage"
        val cached = runCatching {
            withContext(Dispatchers.IO) {
                repo.loadCachedHome(languageLoadKey, device)
            }
        }.getOrNull() ?: return

        val currentState = uiState.value
        // A screen holding only the continue row still takes the cached feed.
        if (currentState.rows.isNotEmpty() && currentState.rows.any {
                it.key != "continue"
            }
        ) {
            return
        }

        val parsed = runCatching { playbackStore.parseHomeJson(org.json.JSONObject(cached.rawJson)) }.getOrNull()
        val converted = parsed?.rows?.let { sliders ->
            val rows = buildHomeRows(sliders)
            // The cached continue row is dropped whenever a session store exists or the cache is
            // older than 24 hours; saved 25 hours ago gives 90,000,000 ms, which exceeds
            // 86,400,000. A null savedAtMs counts from 0, so such a cache is always stale.
            val continueCacheStale = session != null ||
                System.currentTimeMillis() - (cached.savedAtMs ?: 0L) > 86_400_000L
            if (continueCacheStale) {
                rows.filter { it.key != "continue" }
            } else {
                rows
            }
        }
        // A painted continue row is kept only when it has items.
        val liveContinueRow = currentState.rows
            .firstOrNull { it.key == "continue" }
            ?.takeIf { it.items.isNotEmpty() }
        // The live row replaces the cached continue row in place, and is also handed to
        // prependContinueRow.
        val mergedRows = converted?.map { row ->
            if (row.key == "continue" && liveContinueRow != null) {
                liveContinueRow
            } else {
                row
            }
        }?.let { prependContinueRow(it, liveContinueRow) }

        // A parse failure, too few wide rows, or a non-kids feed on a restricted profile leaves
        // the screen as it is.
        if (mergedRows == null ||
            parsed == null ||
            !hasEnoughWideRows(mergedRows) ||
            (restricted && !parsed.kids)
        ) {
            return
        }

        cursor = cached.etag
        applyResult(
            data = parsed,
            converted = mergedRows,
            fromCache = true,
            cachedAtMs = EventFeedHelper.resolveNow(true, cached.savedAtMs),
        )
    }

    /** Shows the stored continue-watching row when the feed has no non-empty one yet. */
    private suspend fun loadContinueWatching() {
        val sess = session ?: return
        val profile = profileId ?: return
        val device = deviceId ?: return
        // A failed read counts as no entries.
        val entries = runCatching {
            withContext(Dispatchers.IO) {
                sess.loadRecentEntries(profile, device)
            }
        }.getOrElse { emptyList() }
        if (entries.isEmpty()) return
        val currentState = uiState.value
        val currentRows = currentState.rows
        // Never overwrites a continue row that already has items.
        if (currentRows.any { it.key == "continue" && it.items.isNotEmpty() }) {
            return
        }
        val cachedRow = HomeRow(
            title = "Continue Watching",
            items = entries.map { it.toPlaybackItem() },
        )
        // distinctBy keeps the first row for each key, so on a key clash the new row wins over the
        // one already painted.
        val mergedRows = (listOf(cachedRow) + currentRows)
            .distinctBy { it.key }
        uiState.value = currentState.copy(
            isLoading = false,
            rows = mergedRows,
            hero = currentState.hero ?: findFeaturedItem(mergedRows),
            fromCache = true,
        )
    }

    /** Stores the continue-watching items of [rows] and updates the row from the result. */
    suspend fun updateContinueWatching(rows: List<HomeRow>) {
        val sess = session ?: return
        val profile = profileId ?: return
        val device = deviceId ?: return
        val continueRow = rows.firstOrNull { it.key == "continue" }
        val continueItems = continueRow?.items.orEmpty()
        val playbackEntries = continueItems.mapNotNull { item ->
            val now = System.currentTimeMillis()
            val tmdbId = item.id.toLongOrNull() ?: return@mapNotNull null
            val kind = item.mediaType
            // Items whose id is not a positive number, whose type is blank, or that are live
            // events are not stored.
            if (tmdbId <= 0L || kind.isBlank() || kind == "live_event") {
                return@mapNotNull null
            }
            // With no seconds given, a percent of 40 becomes position 40 and duration 100, keeping
            // the 40% ratio; 0 or 100 percent stores 0 and 0.
            val position = item.positionSeconds ?: item.progressPercent?.let { pct ->
                if (pct in 1..99) pct.toLong() else 0L
            } ?: 0L
            val duration = item.durationSeconds ?: item.progressPercent?.let { pct ->
                if (pct in 1..99) 100L else 0L
            } ?: 0L
            CwEntry(
                tmdbId = tmdbId,
                mediaType = kind,
                title = item.title,
                posterUrl = item.posterUrl,
                backdropUrl = item.backdropUrl,
                season = item.season,
                episode = item.episode,
                positionSeconds = position,
                durationSeconds = duration,
                updatedAtMs = now,
            )
        }
        // If the merge throws, the painted rows stay unchanged.
        val mergedEntries = runCatching {
            withContext(Dispatchers.IO) {
                sess.mergeHistoryEntries(profile, device, playbackEntries)
            }
        }.getOrNull() ?: return
        // An empty merged history removes any continue row from the screen.
        if (mergedEntries.isEmpty()) {
            val currentState = uiState.value
            if (currentState.rows.isNotEmpty() &&
                currentState.rows.any { it.key == "continue" }
            ) {
                uiState.value = currentState.copy(
                    rows = currentState.rows.filterNot { it.key == "continue" },
                )
            }
            return
        }
        val cachedRow = HomeRow(
            title = continueRow?.title ?: "Continue Watching",
            items = mergedEntries.map { it.toPlaybackItem() },
        )
        val currentState = uiState.value
        val currentRows = currentState.rows
        // An existing continue row is replaced in place; otherwise the new row goes first.
        val mergedRows = (if (currentRows.any { it.key == "continue" }) {
            currentRows.map { row ->
                if (row.key == "continue") cachedRow else row
            }
        } else {
            listOf(cachedRow) + currentRows
        }).distinctBy { it.key }
        uiState.value = currentState.copy(rows = mergedRows)
    }

    fun startRefreshIfIdle() {
        // Only one polling refresh runs at a time.
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch {
            pollingRefreshJob()
        }
    }

    internal fun scheduleRefresh(
        response: HomeResponse,
        cachedAtMs: Long?,
    ) {
        // The old timer is cancelled first; restricted mode or a feed with no live hero then
        // leaves no timer.
        refreshTimerJob?.cancel()
        if (restricted) return
        response.liveEventHero ?: return

        val now = System.currentTimeMillis()
        val expiryCandidates = arrayListOf<Long>()
        // Gathers the expiry times of the live hero, the main event and each row item seen as a
        // live event.
        EventFeedHelper.collectExpiry(now, cachedAtMs, expiryCandidates, response.liveEventHero)
        EventFeedHelper.collectExpiry(now, cachedAtMs, expiryCandidates, response.mainEvent)
        response.rows.orEmpty().forEach { row ->
            row.items.forEach { item ->
                EventFeedHelper.collectExpiry(now, cachedAtMs, expiryCandidates, item.toLiveEvent())
            }
        }
        emptyList<LiveEventCard>().forEach {
            EventFeedHelper.collectExpiry(now, cachedAtMs, expiryCandidates, it)
        }

        // With no expiry candidates no timer is armed.
        val nextExpiry = expiryCandidates.minOrNull() ?: return
        // The extra 25 ms fires just after the expiry and past times clamp to 0: expiry in 10,000
        // ms waits 10,025 ms, and expiry in ten minutes waits the 180,000 ms cap.
        val delayMs = minOf(maxOf(nextExpiry - now + 25, 0L), REFRESH_POLL_INTERVAL_MS)
        refreshTimerJob = viewModelScope.launch {
            homeStateRefreshJob(delayMs, response)
        }
    }

    /**
     * Home's form: the home cache and watch history of [context], keyed by [accountScope]; the
     * profile's id goes out as the profile header and its kids flag restricts the feed.
     */
    constructor(context: Context, profile: Profile?, accountScope: String, language: String) : this(
        HomeCacheKeys(context),
        accountScope,
        profile?.id,
        profile?.restricted == true,
        ContinueWatchingCache.getInstance(context),
        language,
    )

    /** Loads again after a failure, showing loading while nothing is painted. */
    fun retry() = cancelLoading()

    /** Revalidates the feed (on every resume); the stored ETag makes an unchanged feed cheap. */
    fun refresh() {
        // Skips while either a load or a refresh is running.
        if (refreshJob?.isActive == true || loadJob?.isActive == true) return
        refreshJob = viewModelScope.launch { loadHome() }
    }

    /** A profile whose restricted (kids) flag no longer matches the feed loads the feed for it again. */
    fun onProfileChanged(profile: Profile?) {
        // A null profile counts as unrestricted, so nothing happens when the feed is already
        // unrestricted.
        if ((profile?.restricted == true) == restricted) return
        restricted = !restricted
        // The painted rows and their validator are the other feed's: the new feed paints in their place.
        cursor = null
        // Replaces the whole state with a default HomeUiState, so no row of the other feed stays
        // painted.
        uiState.value = HomeUiState()
        // Only the refresh slot is cancelled; a running loadJob keeps going.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { loadHome() }
    }

    /** Saves the primer's picks: the chosen genre ids and the ids of the chosen titles. */
    fun submitTaste(genreIds: Set<Int>, titleIds: Set<String>) {
        // A missing primer gives an empty list; only entries that are TasteTitle and whose id was
        // chosen are sent.
        val titles = uiState.value.tastePrimer?.titles.orEmpty().filterIsInstance<TasteTitle>()
        SubmitTastePrimerAction(this)(titles.filter { it.id in titleIds }, genreIds.toList())
    }

    /** Closes the primer without saving ("Skip"). */
    fun skipTaste() = DismissTastePrimerAction(this)()

    companion object {
        // Upper bound on the expiry timer's delay, three minutes.
        private const val REFRESH_POLL_INTERVAL_MS = 180_000L
    }
}
