/*
 * Hosts the whole TV app in one activity: it keeps navigation, profile, skin, search and playback
 * state as Compose state that MiraApp reads, and every route change in this class goes through
 * navigate. onCreate reloads the playback quality cap, reads any route saved before process death,
 * logs the start, launches the profile, start-up and entitlement coroutines and sets the content.
 * onSaveInstanceState writes the route back as JSON through encodeRoute, the inverse of
 * decodeRoute. Incoming intents are parked in pendingIntent, and handlePendingIntent turns them
 * into search, tip, skin, cast, Live TV or player routes once the UI and a profile are ready.
 * Player links fall back from a device file to a direct stream URL to a title that must be
 * resolved, and wait on an entitlement refresh when the session is not yet entitled.
 */
package com.syteto.tv

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Rational
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.CachedEntitlement
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.NetworkRetryScheduler
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.ResolvedCache
import com.syteto.tv.data.SourceStatus
import com.syteto.tv.data.TipEvents
import com.syteto.tv.data.toPlaybackItem
import com.syteto.tv.ui.browse.ViewAllSpec
import com.syteto.tv.ui.components.RailFocusMemory
import com.syteto.tv.ui.discover.DiscoverCategory
import com.syteto.tv.ui.discover.DiscoverGroupSpec
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.VideoQuality
import com.syteto.tv.ui.profiles.isLocked as isPinRequired
import com.syteto.tv.ui.search.HeyMiraHandoff
import hashing.idSuffix
import jsonutil.optIntOrNull
import com.syteto.tv.data.optStringOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import observers.MainLifecycleObserver
import org.json.JSONObject
import pip.PipConfig
import devicemedia.DeviceMediaLibrary
import routing.homeItemFromJson
import routing.homeItemToJson
import routing.routeKey
import theme.AppSkin
import java.net.URI
import java.util.Locale

/**
 * Bundle keys for the state restored after process death. onSaveInstanceState writes all six
 * together, and only when the current route encodes. readStartupRestore gives up unless the route
 * entry is present and decodes, so the other five are never read on their own.
 */
private const val KEY_ROUTE = "mira_tv.route_restore.route_v1"
private const val KEY_PROFILE = "mira_tv.route_restore.profile_v1"
private const val KEY_PROFILE_HEADER = "mira_tv.route_restore.profile_header_v1"
private const val KEY_KIDS = "mira_tv.route_restore.kids_v1"
private const val KEY_PIN_REQUIRED = "mira_tv.route_restore.pin_required_v1"
private const val KEY_FOCUS = "mira_tv.route_restore.focus_v1"

/**
 * Most fields are Compose state objects, so assigning their value makes the composables that read
 * them recompose.
 */
class MainActivity : ComponentActivity() {

    /**
     * Holds the launch intent or the newest one until handlePendingIntent can act on it. It is
     * cleared only after the readiness and search checks pass, so an intent that arrives too early
     * survives for a later call.
     */
    var pendingIntent: Intent? = null
    /**
     * Bumped before each search handoff, so every handoff carries a new number even when the query
     * repeats: two presses of the search key at Home give handoffs 1 and 2, both with an empty
     * query.
     */
    var searchSequence = 0L
    /**
     * The bundle onCreate received; onSaveInstanceState falls back to its rail focus entry when
     * the in-memory focus map has none for the current route.
     */
    var savedState: Bundle? = null
    /**
     * Null on a cold start, and also when the saved bundle holds no decodable route.
     */
    var startupRestore: StartupRestore? = null
    var restoreConsumed = false
    /**
     * Elapsed realtime of the last onStop. It stays 0 until the first stop, and onStart treats 0
     * as never backgrounded.
     */
    var backgroundedAt = 0L
    var launchCount = 0

    val profilesState = mutableStateOf<List<Profile>>(emptyList())
    val homeRowsState = mutableStateOf<List<Any>>(emptyList())
    val overlayState = mutableStateOf<Any?>(null)
    val messageState = mutableStateOf<Any?>(null)
    /**
     * Starts at Splash; within this class only navigate writes it.
     */
    val routeState = mutableStateOf<Route>(Route.Splash)
    /**
     * Routes to return to: pushDestination appends the current route, navigateBack pops the last
     * one and navigateTo empties the list.
     */
    val backStack = mutableStateListOf<Route>()
    val skinState = mutableStateOf(AppSkin.DarkCinema)
    val channelsState = mutableStateOf<List<Any>>(emptyList())
    /**
     * dispatchKeyEvent and handlePendingIntent read this only once profileReadyState is true, so a
     * profile set before readiness does not enable search.
     */
    val selectedProfileState = mutableStateOf<Profile?>(null)
    val profileReadyState = mutableStateOf(false)
    val uiReadyState = mutableStateOf(false)
    val pinPromptState = mutableStateOf<Any?>(null)
    val pendingPlaybackState = mutableStateOf<Any?>(null)
    /**
     * Written by the search key at Home and by search or assist intents; each value is a new
     * HeyMiraHandoff with a fresh sequence number.
     */
    val searchHandoffState = mutableStateOf<HeyMiraHandoff?>(null)
    /**
     * While this is true, links that need an entitlement go through refreshEntitlementThenPlay
     * instead of Subscribe. refreshEntitlement resets it in a finally block.
     */
    val entitlementRefreshingState = mutableStateOf(false)
    val menuOpenState = mutableStateOf(false)
    /**
     * Mirrors the system's picture-in-picture callback in onPictureInPictureModeChanged.
     */
    val pipModeState = mutableStateOf(false)
    val pipConfig = PipConfig(6)
    val focusRequestCounter = mutableIntStateOf(0)
    val playerVisibleState = mutableStateOf(false)

    /** The live channel played before the one playing (the player's "Back to ..." pill; LiveTvPlayerContent reads it). */
    val previousLiveItem = mutableStateOf<PlaybackItem?>(null)
    /**
     * Main.immediate runs launched work at once when the caller is already on the main thread, and
     * the SupervisorJob keeps one failed child from cancelling the others. onDestroy cancels this
     * scope, which ends any link resolution that openPlayerFor started.
     */
    var scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    @JvmField val searchAvailable = mutableStateOf(false)
    val restoreDeferred = mutableStateOf(false)
    /** A tip-off's live event waiting on the tip-off card (TipOffCollector, when it does not open at once). */
    val pendingRequest = mutableStateOf<LiveEventCard?>(null)
    /**
     * This class changes it only through setResolvedState and clearResolvedState.
     */
    val resolvedState = mutableStateOf<ResolvedCache?>(null)
    /**
     * A token set through setRestoredSession and returned by lastRestoredSession; this class only
     * stores it and hands it back.
     */
    private var restoredSession: String? = null

    /** True while a session is signed in (the start-up ran or the entitlement is known). */
    fun isSearchAvailable(): Boolean = searchAvailable.value

    fun lastRestoredSession(): String? = restoredSession

    fun setRestoredSession(token: String?) {
        restoredSession = token
    }

    fun setResolvedState(cache: ResolvedCache?) {
        resolvedState.value = cache
    }

    fun clearResolvedState() = setResolvedState(null)

    /**
     * Forces the session refresh only when a cached entitlement exists and is stale; with no
     * cache, or with a fresh one, force is false. The finally block clears
     * entitlementRefreshingState even when refreshSession throws or the coroutine is cancelled.
     * Because of that, handlePendingIntent and handlePlayerIntent stop taking the refresh-waiting
     * path once the refresh ends.
     */
    internal suspend fun refreshEntitlement(
        apiClient: ApiClient,
        entitlementRepository: EntitlementRepository,
        cached: CachedEntitlement?,
    ) {
        try {
            val force = cached != null && !CachedEntitlement.isFresh(cached)
            refreshSession(apiClient, entitlementRepository, force)
        } finally {
            setEntitlementRefreshing(false)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // On the player route, a non-null handler held in a static field sees each key event
        // first. When it returns true the event is consumed, and neither the search check nor the
        // views get it.
        if (currentRoute() is Route.Player) {
            val interceptor = androidx.work.F_2.a
            if (interceptor != null && interceptor.invoke(event) as Boolean) {
                return true
            }
        }
        // The search handoff needs the Home route and a ready profile whose searchEnabled is true,
        // which rules out kids profiles.
        val atHome = currentRoute() == Route.Home
        val profile = if (isProfileReady()) currentProfile() else null
        val canSearch = profile != null && profile.searchEnabled
        val keyCode = event.keyCode
        val action = event.action
        val repeatCount = event.repeatCount
        // Only the first ACTION_DOWN of the search or voice-assist key starts a handoff. Held-key
        // repeats and the key's ACTION_UP go on to the normal dispatch.
        if (atHome && canSearch &&
            keyCode in listOf(KeyEvent.KEYCODE_SEARCH, KeyEvent.KEYCODE_VOICE_ASSIST) &&
            action == KeyEvent.ACTION_DOWN && repeatCount == 0
        ) {
            // An empty query opens search with no text, and returning true keeps the key from
            // reaching the focused view.
            searchHandoffState.value = HeyMiraHandoff(++searchSequence, "")
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Under the store's lock, the persisted quality cap is reloaded: it is the explicit
        // setting if that key exists, and null otherwise. On every creation of this activity,
        // recreation included, the session cap is reset to null and commitSeq is bumped.
        synchronized(PlaybackQualityStore.lock) {
            val sharedPreferences = getSharedPreferences("mira_playback_quality", MODE_PRIVATE)
            PlaybackQualityStore.persistedCap =
                if (sharedPreferences.contains("max_quality_explicit")) {
                    VideoQuality.fromWire(sharedPreferences.getString("max_quality_explicit", null))
                } else {
                    null
                }
            PlaybackQualityStore.sessionCap = null
            PlaybackQualityStore.commitSeq += 1L
        }
        // Restores only from a saved bundle; a cold start has none, so startupRestore stays null.
        startupRestore = savedInstanceState?.let { readStartupRestore(it) }
        savedState = savedInstanceState
        // Lays the content out under the system bars and hides the bars, giving a full-screen
        // layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Picture-in-picture parameters are best effort.
            try {
                pipConfig.enabled
                val builder = PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(16, 9))
                // Auto-enter and seamless resize exist only from API 31, hence the inner check;
                // auto-enter is turned off here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setAutoEnterEnabled(false)
                    builder.setSeamlessResizeEnabled(true)
                }
                setPictureInPictureParams(builder.build())
            } catch (e: Exception) {
            }
        }
        lifecycle.addObserver(MainLifecycleObserver(this, 4))
        val dataString = intent?.dataString
        // Only scheme, host and path of the launch link are logged, never its query.
        val deepLink = dataString
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { value ->
                runCatching {
                    val uri = URI(value)
                    val scheme = uri.scheme?.lowercase(Locale.ROOT)?.takeUnless { it.isBlank() }
                        ?: return@let null
                    if (uri.isOpaque) return@let "$scheme:"
                    buildString {
                        append(scheme)
                        append(':')
                        uri.host?.lowercase(Locale.ROOT)?.takeUnless { it.isBlank() }?.let {
                            append("//")
                            append(it)
                        }
                        uri.rawPath?.takeUnless { it.isBlank() }?.let { append(it) }
                    }.take(300)
                }.getOrNull()
            }
        // Logs one app_start event per activity creation, with device and session details and the
        // trimmed deep link.
        ClientLogger.enqueueEvent(
            "app_start",
            "info",
            ClientLogger.toJson(
                mapOf(
                    "session_id" to ClientLogger.sessionId,
                    "version_name" to "1.0.34",
                    "version_code" to 153,
                    "device_model" to "${Build.MANUFACTURER} ${Build.MODEL}",
                    "platform" to "androidtv",
                    "sdk_int" to Build.VERSION.SDK_INT,
                    "profile_id" to AuthSession.profileId,
                    "deep_link" to deepLink,
                ),
            ),
        )
        // Created per activity instance and shared by the three start-up coroutines and MiraApp.
        val profileRepository = ProfileRepository(this)
        val entitlementRepository = EntitlementRepository(this)
        val apiClient = ApiClient()
        // Parked before the coroutines start, so the launch intent is handled once the UI and a
        // profile are ready rather than at once.
        pendingIntent = intent
        // The three coroutines run side by side in lifecycleScope with no set order of completion,
        // and they are cancelled when the activity is destroyed.
        lifecycleScope.launch { syncProfiles(profileRepository) }
        lifecycleScope.launch {
            runStartup(this@MainActivity, entitlementRepository, apiClient, profileRepository)
        }
        lifecycleScope.launch { syncEntitlement(entitlementRepository) }
        setContent {
            MiraApp(this@MainActivity, profileRepository, entitlementRepository)
        }
    }

    /**
     * Returns null unless the route entry is present, not blank and decodes. The profile strings
     * may be null, the kids and PIN flags default to false, and a blank focus key becomes null.
     */
    private fun readStartupRestore(bundle: Bundle): StartupRestore? {
        val raw = bundle.getString(KEY_ROUTE) ?: return null
        val route = raw.takeUnless { it.isBlank() }?.let { decodeRoute(it) } ?: return null
        return StartupRestore(
            route,
            routeKey(route),
            bundle.getString(KEY_PROFILE),
            bundle.getString(KEY_PROFILE_HEADER),
            bundle.getBoolean(KEY_KIDS, false),
            bundle.getBoolean(KEY_PIN_REQUIRED, false),
            bundle.getString(KEY_FOCUS)?.takeUnless { it.isBlank() },
        )
    }

    /**
     * The inverse of encodeRoute, keyed on the "k" tag. Any failure gives null rather than an
     * exception: malformed JSON, an unknown or missing tag, or a missing required field, because
     * get* throws inside runCatching. An unknown DiscoverCategory name also gives null, because
     * valueOf throws. So does an item JSON that homeItemFromJson rejects, where return null leaves
     * decodeRoute at once.
     */
    private fun decodeRoute(raw: String): Route? {
        val json = runCatching { JSONObject(raw) }.getOrNull() ?: return null
        return runCatching {
            // Optional fields fall back instead of failing: opt strings default to empty, the two
            // booleans to false and a view-all surface to "home". The YouTube route always gets
            // null as its third argument.
            when (json.optString("k")) {
                "episode" -> Route.Episodes(
                    homeItemFromJson(json.getJSONObject("item")) ?: return null,
                    json.optBoolean("chooseSource", false),
                )
                "browse" -> Route.Browse(json.getString("title"))
                "detail" -> Route.Detail(homeItemFromJson(json.getJSONObject("item")) ?: return null)
                "livetv" -> Route.LiveTv
                "online" -> Route.Online
                "youtube" -> Route.YouTube(json.getString("videoId"), json.optString("title"), null)
                "person" -> Route.Person(
                    json.getLong("personId"),
                    json.optString("name"),
                    json.optStringOrNull("headshotUrl"),
                )
                "search" -> Route.Search
                "source" -> Route.SourcePicker(
                    homeItemFromJson(json.getJSONObject("item")) ?: return null,
                    json.optBoolean("viaEpisodePicker", false),
                )
                "webplayer" -> Route.WebPlayer(
                    json.getString("packageName"),
                    json.optString("providerName"),
                    json.optString("title"),
                )
                "home" -> Route.Home
                "group" -> Route.Group(
                    DiscoverGroupSpec(
                        DiscoverCategory.valueOf(json.getString("kind")),
                        json.getString("id"),
                        json.optString("name"),
                        json.optStringOrNull("posterUrl"),
                    ),
                )
                "guide" -> Route.Guide
                "discover" -> Route.Discover
                "viewall" -> Route.ViewAll(
                    ViewAllSpec(
                        title = json.getString("title"),
                        mediaType = json.getString("mediaType"),
                        category = json.getString("category"),
                        genreId = json.optIntOrNull("genreId"),
                        similarTmdbId = json.optIntOrNull("similarTmdbId"),
                        term = json.optStringOrNull("term"),
                        isPeople = json.optBoolean("isPeople", false),
                        railKey = json.optStringOrNull("railKey"),
                        surface = json.optString("surface", "home"),
                    ),
                )
                "settings" -> Route.Settings
                else -> null
            }
        }.getOrNull()
    }

    override fun onDestroy() {
        // Cancelled before super, so link resolution launched by openPlayerFor stops together with
        // the activity.
        scope.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent. If handlePendingIntent is
        // not ready yet, the intent stays parked for a later call.
        setIntent(intent)
        pendingIntent = intent
        handlePendingIntent()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipModeState.value = isInPictureInPictureMode
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A blank AuthSession profile id counts as none, and in that case the selected profile's
        // id is saved instead.
        val profileHeader = AuthSession.profileId?.takeUnless { it.isBlank() }
        val route = currentRoute()
        val profileId = profileHeader ?: currentProfile()?.id
        val kids = currentProfile()?.isKids == true
        val pinRequired = currentProfile()?.let { isPinRequired(it) } == true
        val key = routeKey(currentRoute())
        // In-memory rail focus for the current route wins; otherwise the focus entry from the
        // bundle this instance was created with is carried over.
        val focus = RailFocusMemory.focusByRoute[key]
            ?: savedState?.getString("mira_tv.rail_focus.v1.$key")?.takeUnless { it.isBlank() }
        val routeJson = encodeRoute(route)
        // For a route that encodes to null, nothing at all is written, so a restore after it finds
        // no route and startupRestore stays null.
        if (routeJson != null) {
            outState.putString(KEY_ROUTE, routeJson)
            outState.putString(KEY_PROFILE, profileId)
            outState.putString(KEY_PROFILE_HEADER, profileHeader)
            outState.putBoolean(KEY_KIDS, kids)
            outState.putBoolean(KEY_PIN_REQUIRED, pinRequired)
            outState.putString(KEY_FOCUS, focus)
        }
    }

    // Transient routes (splash, gates, player) are not restored after process death.
    private fun encodeRoute(destination: Route): String? = when (destination) {
        // Besides these gate routes, ProfileEdit and Player also encode to null.
        Route.Splash, Route.Login, Route.Profiles, Route.Onboarding, Route.ProfileCreate,
        Route.Subscribe, Route.LinkSetup, Route.ServerOnboarding, Route.MultiView -> null
        // Routes without parameters store only their tag, and decodeRoute maps each tag back to
        // the same object.
        Route.Home -> JSONObject().put("k", "home").toString()
        Route.LiveTv -> JSONObject().put("k", "livetv").toString()
        Route.Guide -> JSONObject().put("k", "guide").toString()
        Route.Search -> JSONObject().put("k", "search").toString()
        Route.Settings -> JSONObject().put("k", "settings").toString()
        Route.Online -> JSONObject().put("k", "online").toString()
        Route.Discover -> JSONObject().put("k", "discover").toString()
        is Route.ProfileEdit -> null
        is Route.Browse -> JSONObject().put("k", "browse").put("title", destination.title).toString()
        is Route.ViewAll -> {
            val spec = destination.spec
            // Nullable fields are written as JSONObject.NULL because org.json's put with a null
            // value removes the key instead of storing it.
            JSONObject().put("k", "viewall")
                .put("title", spec.title)
                .put("mediaType", spec.mediaType)
                .put("category", spec.category)
                .put("genreId", spec.genreId ?: JSONObject.NULL)
                .put("similarTmdbId", spec.similarTmdbId ?: JSONObject.NULL)
                .put("term", spec.term ?: JSONObject.NULL)
                .put("isPeople", spec.isPeople)
                .put("railKey", spec.railKey ?: JSONObject.NULL)
                .put("surface", spec.surface)
                .toString()
        }
        is Route.Detail -> JSONObject().put("k", "detail").put("item", homeItemToJson(destination.item)).toString()
        is Route.Episodes -> JSONObject().put("k", "episode")
            .put("chooseSource", destination.chooseSource)
            .put("item", homeItemToJson(destination.item))
            .toString()
        is Route.SourcePicker -> JSONObject().put("k", "source")
            .put("viaEpisodePicker", destination.viaEpisodePicker)
            .put("item", homeItemToJson(destination.item))
            .toString()
        is Route.Person -> JSONObject().put("k", "person")
            .put("personId", destination.personId)
            .put("name", destination.name)
            .put("headshotUrl", destination.headshotUrl ?: JSONObject.NULL)
            .toString()
        is Route.Group -> {
            val group = destination.spec
            // The category is stored by its enum name and decodeRoute reads it back with valueOf,
            // so renaming a DiscoverCategory constant makes saved group routes restore as null.
            JSONObject().put("k", "group")
                .put("kind", group.kind.name)
                .put("id", group.id)
                .put("name", group.name)
                .put("posterUrl", group.posterUrl ?: JSONObject.NULL)
                .toString()
        }
        is Route.YouTube -> JSONObject().put("k", "youtube")
            .put("videoId", destination.videoId)
            .put("title", destination.title)
            .toString()
        is Route.WebPlayer -> JSONObject().put("k", "webplayer")
            .put("packageName", destination.packageName)
            .put("providerName", destination.providerName)
            .put("title", destination.title)
            .toString()
        is Route.Player -> null
    }

    override fun onStart() {
        super.onStart()
        // Under the scheduler's lock, marks the app as in the foreground and starts the scheduler
        // only if it is not already running, so repeated starts do not start it twice.
        synchronized(NetworkRetryScheduler.lock) {
            NetworkRetryScheduler.inForeground = true
            if (!NetworkRetryScheduler.running) {
                NetworkRetryScheduler.start()
            }
        }
        val stoppedAt = backgroundedAt
        val now = SystemClock.elapsedRealtime()
        // A retry fires only after a real stop longer than 30 minutes (1,800,000 ms). Stopped at
        // 1,000,000 and resumed at 2,900,000 is 1,900,000 ms, so it retries; a first start, with
        // backgroundedAt still 0, never does.
        if (stoppedAt > 0L && now - stoppedAt > 30L * 60_000L) {
            NetworkRetryScheduler.retry("resume_after_background")
        }
    }

    override fun onStop() {
        // The stop time is taken before super.onStop, and the scheduler is marked background and
        // stopped on every stop.
        backgroundedAt = SystemClock.elapsedRealtime()
        NetworkRetryScheduler.inForeground = false
        NetworkRetryScheduler.stop()
        super.onStop()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        isInPictureInPictureMode
        pipConfig.enabled
    }

    fun currentProfile(): Profile? = selectedProfileState.value

    fun isProfileReady(): Boolean = profileReadyState.value

    /**
     * Returns the same value as the route property's getter.
     */
    fun currentRoute(): Route = routeState.value

    /** The current route; setting it navigates. */
    var route: Route
        get() = routeState.value
        set(value) = navigate(value)

    fun isEntitlementRefreshing(): Boolean = entitlementRefreshingState.value

    /**
     * Returns false without consuming the intent while the UI or the profile is not ready. It also
     * does so for a search or assist intent while on Profiles or without a search-enabled profile.
     * Past those checks the intent is cleared even when nothing below matches. The branches then
     * run in order: search, tip event, skin, cast VIEW link, Live TV screen, player screen, and
     * each match returns true.
     */
    fun handlePendingIntent(): Boolean {
        if (!uiReadyState.value || !isProfileReady()) return false
        val intent = pendingIntent ?: return false
        if (intent.action in listOf(Intent.ACTION_SEARCH, Intent.ACTION_ASSIST)) {
            if (currentRoute() == Route.Profiles) return false
            val profile = currentProfile()
            if (profile == null || !profile.searchEnabled) return false
        }
        pendingIntent = null
        if (intent.action in listOf(Intent.ACTION_SEARCH, Intent.ACTION_ASSIST)) {
            if (currentProfile()?.searchEnabled == true) {
                // Control characters are dropped, then the rest is trimmed and capped at 700
                // chars: "  hi\n there " becomes "hi there".
                val raw = intent.getStringExtra("query") ?: ""
                val cleaned = StringBuilder()
                for (ch in raw) {
                    if (!Character.isISOControl(ch)) cleaned.append(ch)
                }
                val query = cleaned.toString().trim().take(700)
                // Search opens from Home, so the route switches there before the handoff is
                // published.
                navigate(Route.Home)
                searchHandoffState.value = HeyMiraHandoff(++searchSequence, query)
                return true
            }
            return false
        }

        val tipEventId = intent.getStringExtra("tip_event_id")
        // A tip event id only fills TipEvents' pending id and ends handling, so skin and playback
        // extras on the same intent are ignored.
        if (tipEventId != null) {
            TipEvents.pendingTipId.value = tipEventId
            return true
        }

        // The extra wins over the link's query parameter. The value is lowercased and trimmed, so
        // " Kids " selects the Kids skin, while an unknown or absent name leaves the skin as it
        // is. Once the skin is applied, handling goes on to the playback checks.
        val skinName = (intent.getStringExtra("skin") ?: intent.data?.getQueryParameter("skin"))
            ?.lowercase(Locale.ROOT)
            ?.trim()
        val skin = when (skinName) {
            "darkcinema", "cinema", "dark", "adult", "dark_cinema" -> AppSkin.DarkCinema
            "family", "kid", "kids" -> AppSkin.Kids
            else -> null
        }
        if (skin != null) setSkin(skin)

        // Only ACTION_VIEW data is treated as a cast link; castItemFrom returns null for other
        // schemes and for unplayable URLs.
        val castItem: PlaybackItem? =
            if (intent.action == Intent.ACTION_VIEW) intent.data?.let { data -> castItemFrom(data) } else null
        if (castItem != null) {
            if (castItem.streamUrl.isBlank() && !AuthSession.isEntitled && isEntitlementRefreshing()) {
                refreshEntitlementThenPlay(intent, null)
                return true
            }
            // The link's item id is recorded before the player opens.
            pendingLink.value = castItem.id
            navigate(Route.Player(castItem))
            return true
        }
        if (screenFromIntent(intent) == "livetv") {
            // Live TV needs an entitlement; without one the intent lands on Subscribe.
            navigate(if (!AuthSession.isEntitled) Route.Subscribe else Route.LiveTv)
            return true
        }
        if (screenFromIntent(intent) == "player") {
            handlePlayerIntent(intent)
            return true
        }
        return false
    }

    private fun castItemFrom(data: Uri): PlaybackItem? {
        if (data.scheme.equals("miratv", ignoreCase = true) && data.host.equals("play", ignoreCase = true)) {
            val url = data.getQueryParameter("url")?.takeUnless { it.isBlank() } ?: return null
            val sources = splitCsvList(url, data.getQueryParameter("sources"))
            val kind = streamFormatFor(data.getQueryParameter("type"), url)
            val title = data.getQueryParameter("title")?.takeUnless { it.isBlank() } ?: "Cast Stream"
            val id = "cast-" + idSuffix(url.hashCode())
            val subtitle = data.getQueryParameter("subtitle")?.takeUnless { it.isBlank() }
                ?: streamLabel(kind)
            val isLive = kind == StreamFormat.Live || kind == StreamFormat.Hls
            val nowPlaying = data.getQueryParameter("now")?.takeUnless { it.isBlank() }
            val nextUp = data.getQueryParameter("next")?.takeUnless { it.isBlank() }
            return PlaybackItem(
                id = id,
                title = title,
                subtitle = subtitle,
                streamUrl = url,
                isLive = isLive,
                sourceUrls = sources,
                nowPlaying = nowPlaying,
                nextUp = nextUp,
            )
        }
        if (data.scheme.equals("http", ignoreCase = true) || data.scheme.equals("https", ignoreCase = true)) {
            val full = data.toString()
            val withoutQuery = full.substringBefore('?', full)
            if (!isPlayableUrl(withoutQuery.substringBefore('#', withoutQuery))) return null
            val url = data.toString()
            val kind = streamFormatFor(null, url)
            // The title comes from the last path segment without its extension, with dashes and
            // underscores turned into spaces and the first letter uppercased:
            // /films/big-night_out.mp4 gives "Big night out". An empty result falls back to "Cast
            // Stream".
            var title = data.lastPathSegment
                ?.substringBeforeLast('.')
                ?.replace('-', ' ')
                ?.replace('_', ' ')
                ?.takeUnless { it.isBlank() }
                ?: "Cast Stream"
            val id = "cast-" + idSuffix(url.hashCode())
            if (title.isNotEmpty()) {
                title = title[0].uppercaseChar() + title.substring(1)
            }
            val subtitle = streamLabel(kind)
            val isLive = kind == StreamFormat.Live || kind == StreamFormat.Hls
            return PlaybackItem(
                id = id,
                title = title,
                subtitle = subtitle,
                streamUrl = url,
                isLive = isLive,
                sourceUrls = listOf(url),
            )
        }
        return null
    }

    fun openPlayerFor(intent: Intent, item: HomeItem) {
        // The player opens at once with the item marked by markResolvingNow, and resolution then
        // runs in scope, so it is cancelled if the activity is destroyed first.
        val playerRoute = Route.Player(markResolvingNow(item.toPlaybackItem()))
        navigate(playerRoute)
        scope.launch { ResolveLinkedItemCoroutine(intent, this@MainActivity, item, playerRoute) }
    }

    fun handlePlayerIntent(intent: Intent) {
        // Tries three sources in order: a recording on the device by device_local_id, then a
        // stream URL from any of several extra names, then a title parsed from the intent. A local
        // id whose file is missing falls through to the URL extras.
        val localId = intent.getStringExtra("device_local_id")
        if (localId != null) {
            val store = DeviceMediaLibrary.getInstance(this)
            val file = store.getMediaFile(localId)
            if (file != null) {
                val id = "local-$localId"
                val title = store.findEntry(localId)?.title ?: "Recording"
                val url = Uri.fromFile(file).toString()
                navigate(
                    Route.Player(
                        PlaybackItem(
                            id = id,
                            title = title,
                            subtitle = "On this device",
                            streamUrl = url,
                            isLive = false,
                        ),
                    ),
                )
                return
            }
        }
        val url = firstStringExtra(intent, "url", "stream_url", "streamUrl", "playback_url", "playbackUrl")
            ?.takeIf { isPlayableUrl(it) || it.startsWith("http://") || it.startsWith("https://") }
        val item: PlaybackItem? = if (url != null) {
            val kind = streamFormatFor(firstStringExtra(intent, "type", "media_type", "mediaType"), url)
            // Without a title extra, the name is cut from the URL by removing the query, fragment,
            // directories and extension and turning dashes and underscores into spaces, so
            // .../show-ep_1.m3u8?x=1 gives "show ep 1". Unlike castItemFrom, no letter is
            // uppercased.
            val title = firstStringExtra(intent, "title", "name")
                ?: url.substringBefore('?', url)
                    .substringBefore('#')
                    .substringAfterLast('/')
                    .substringBeforeLast('.')
                    .replace('-', ' ')
                    .replace('_', ' ')
                    .takeUnless { it.isBlank() }
                ?: "MIRA Player Stream"
            val liveFlag = firstStringExtra(intent, "is_live", "isLive", "live")
            // An explicit live flag decides whenever parseBoolean yields a value; otherwise Hls
            // and Live formats count as live.
            val isLive = liveFlag?.let { parseBoolean(it) }
                ?: (kind == StreamFormat.Live || kind == StreamFormat.Hls)
            val id = "deep-link-" + idSuffix(url.hashCode())
            val subtitle = firstStringExtra(intent, "subtitle") ?: streamLabel(kind)
            val posterUrl = firstStringExtra(intent, "poster_url", "posterUrl", "poster", "poster_path", "posterPath")
            val backdropUrl =
                firstStringExtra(intent, "backdrop_url", "backdropUrl", "backdrop", "backdrop_path", "backdropPath")
            val sources = splitCsvList(url, firstStringExtra(intent, "sources", "source_urls", "sourceUrls"))
            val nowPlaying = firstStringExtra(intent, "now", "now_playing", "nowPlaying")
            val nextUp = firstStringExtra(intent, "next", "next_up", "nextUp")
            // A non-numeric id leaves tmdbId null. The "type" extra also feeds the stream format
            // above, so one value can serve both.
            val tmdbId = firstStringExtra(intent, "tmdb_id", "tmdbId", "tmdb", "id")?.toLongOrNull()
            val mediaType = firstStringExtra(intent, "media_type", "mediaType", "type")?.let { normalizeMediaType(it) }
            val seasonNumber = intFromIntent(intent, "season", "season_number", "seasonNumber", "s")
            val episodeNumber = intFromIntent(intent, "episode", "episode_number", "episodeNumber", "e")
            PlaybackItem(
                id = id,
                title = title,
                subtitle = subtitle,
                streamUrl = url,
                posterUrl = posterUrl,
                backdropUrl = backdropUrl,
                isLive = isLive,
                sourceUrls = sources,
                nowPlaying = nowPlaying,
                nextUp = nextUp,
                tmdbId = tmdbId,
                mediaType = mediaType,
                season = seasonNumber,
                episode = episodeNumber,
            )
        } else {
            null
        }
        if (item != null) {
            navigate(Route.Player(item))
            return
        }
        val homeItem = parseIntentTitle(intent)
        // With neither a URL nor a parsable title, the player opens a fixed placeholder in the
        // NoSource state.
        if (homeItem == null) {
            navigate(
                Route.Player(
                    PlaybackItem(
                        id = "deep-link-missing-title",
                        title = "MIRA Player",
                        subtitle = "Deep link",
                        streamUrl = "",
                        sourceUrls = emptyList(),
                        resolveState = SourceStatus.NoSource,
                        resolveMessage = null,
                    ),
                ),
            )
            return
        }
        // An unentitled session waits on a refresh that is already running; if no refresh is
        // running, it goes to Subscribe.
        if (!AuthSession.isEntitled) {
            if (isEntitlementRefreshing()) {
                refreshEntitlementThenPlay(intent, homeItem)
            } else {
                navigate(Route.Subscribe)
            }
            return
        }
        openPlayerFor(intent, homeItem)
    }

    fun setSkin(skin: AppSkin) {
        // The session's kids flag (the kids header on API calls, Home's kids feed) follows the Kids skin.
        AuthSession.premium = skin == AppSkin.Kids
        skinState.value = skin
    }

    fun navigate(route: Route) {
        // Replaces the route without touching the back stack; pushDestination is the way to keep
        // Back working.
        routeState.value = route
    }

    /** Opens [route] on top of the current one; [navigateBack] returns to it. */
    fun pushDestination(route: Route) {
        backStack.add(currentRoute())
        navigate(route)
    }

    fun navigateBack() {
        // From Search, Back always goes to Home and leaves the stack as it is. Otherwise the last
        // pushed route is popped, and an empty stack gives Home. With stack [Home, Detail] on
        // Episodes, Back shows Detail and leaves [Home].
        navigate(if (currentRoute() == Route.Search) Route.Home else backStack.removeLastOrNull() ?: Route.Home)
    }

    /** A tab-level jump (the nav rail): the back stack starts again. */
    fun navigateTo(route: Route) {
        backStack.clear()
        navigate(route)
    }

    fun setEntitlementRefreshing(refreshing: Boolean) {
        entitlementRefreshingState.value = refreshing
    }

    fun refreshEntitlementThenPlay(intent: Intent, item: HomeItem?) {
        // The player is shown at once with a resolving item taken from the given item, else from
        // the intent's title. Failing both, it gets a fixed placeholder named by the title or name
        // extra. The follow-up coroutine receives the item argument as passed, which is null when
        // the item came from the intent, and it runs in lifecycleScope rather than scope.
        val playback = if (item != null) {
            markResolvingNow(item.toPlaybackItem())
        } else {
            val fromIntent = parseIntentTitle(intent)
            if (fromIntent != null) {
                markResolvingNow(fromIntent.toPlaybackItem())
            } else {
                PlaybackItem(
                    id = "deep-link-entitlement-refresh",
                    title = firstStringExtra(intent, "title", "name") ?: "MIRA Player",
                    subtitle = "Deep link",
                    streamUrl = "",
                    sourceUrls = emptyList(),
                    resolveState = SourceStatus.Resolving,
                )
            }
        }
        navigate(Route.Player(playback))
        lifecycleScope.launch { LaunchDelayCoroutine(this@MainActivity, item, intent) }
    }

    // Names ActionLambda's kinds call (kind 0 the entitlement flow, kind 2 the games handed to Live TV).
    /** The signed-in flag under the entitlement flow's name (ActionLambda kind 0). */
    val isSearchAvailableState get() = searchAvailable

    /** Set once the entitlement is known (ActionLambda kind 0): the route is then the entitlement flow's, not the start-up gate's. */
    @JvmField var resolvingControlledUi = false

    /** The games last handed to Live TV with its opening (ActionLambda kind 2). */
    val historyItems = mutableStateOf<List<LiveEventCard>>(emptyList())

    /** Runs a screen's task (ComposeLambda kind 0: the source picker's pick, PlaySourceLambda) in [scope]. */
    fun launchAction(scope: CoroutineScope, task: suspend (CoroutineScope) -> Unit): Job = scope.launch { task(this) }

    /** The id of the item a play link (an http VIEW or miratv URL) opened: LiveTvPlayerContent builds no placeholder escape for it. */
    val pendingLink = mutableStateOf<String?>(null)
}

/** Kids profiles get no search or voice handoff. */
private val Profile.searchEnabled: Boolean get() = !isKids
