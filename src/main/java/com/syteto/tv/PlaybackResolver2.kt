/*
 * Turns launch intents and home items into routes, resolves playback sources into PlaybackItem
 * state, and keeps session-scoped caches matched to the signed-in account. A resolve begins with
 * markResolving, which stores the tap time in resolveStartTimes under the item's id:season:episode
 * key. applyResolution later removes that entry, dedupes candidate URLs, and returns either a
 * Ready item or a classified failure that is journaled and logged. resolveOrDrop then decides
 * whether the result still fits the current route. refreshSession and loadProfileCache capture the
 * bearer and epoch first, and write only while that same session is current.
 */
@file:JvmName("PlaybackResolver2")

package com.syteto.tv

import android.content.Intent
import android.os.SystemClock
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthRequest
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.CandidateMeta
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.ContentFilters
import com.syteto.tv.data.EntitlementRefreshResult
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ErrorPatterns
import com.syteto.tv.data.FailureJournal
import com.syteto.tv.data.fetchProfiles
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.KnownSession
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LocalFault
import com.syteto.tv.data.NoSource
import com.syteto.tv.data.NotAuthenticatedException
import com.syteto.tv.data.PlaybackErrorMessages
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackSourceResult
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.ResolveFailure
import com.syteto.tv.data.ServerError
import com.syteto.tv.data.SourceStatus
import com.syteto.tv.data.StreamSource
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.data.Unreachable
import com.syteto.tv.ui.discover.DiscoverCategory
import com.syteto.tv.ui.discover.DiscoverGroupSpec
import com.syteto.tv.ui.navigation.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

// Start time of each pending resolve, keyed by cacheKey.
private val resolveStartTimes = ConcurrentHashMap<String, Long>()

/** Keeps the resolved item while the current route still shows the pending title; otherwise logs and drops it. */
internal fun resolveOrDrop(current: Route?, pending: PlayerRoute, item: PlaybackItem): PlayerRoute? {
    // The same pending route object still current is accepted. A player route for the same id, or
    // for the same TMDB id with matching season and episode, also counts as the same title.
    if (current == pending) return PlayerRoute(item)
    if (current is PlayerRoute) {
        val c = current.item
        if (c.id == item.id) return PlayerRoute(item)
        val cTmdb = c.tmdbId
        // A null TMDB id on the current item never matches here, even when the resolved item's
        // TMDB id is also null.
        if (cTmdb != null && cTmdb == item.tmdbId && c.season == item.season && c.episode == item.episode) {
            return PlayerRoute(item)
        }
    }
    // Reached only when the current route no longer shows the pending title. The event records
    // both ids and the current route's class name.
    ClientLogger.enqueueEvent(
        event = "resolve_result_dropped",
        level = "warn",
        detail = ClientLogger.toJson(
            mapOf(
                "resolved_id" to item.id,
                "resolved_tmdb" to (item.tmdbId?.toString() ?: "null"),
                "pending_id" to pending.item.id,
                "current" to (current?.let { it::class.simpleName } ?: "null"),
            )
        ),
    )
    return null
}

internal fun screenFromIntent(intent: Intent): String? {
    // The value is lowercased and trimmed, so " Player " becomes "player". Because
    // firstStringExtra also reads query parameters, a screen parameter on the data Uri counts too.
    val extraScreen = firstStringExtra(intent, "screen")
        ?.lowercase()
        ?.trim()
        ?.takeIf(String::isNotBlank)
    if (extraScreen != null) return extraScreen
    // A miratv://play data Uri without a screen extra routes to the player.
    val uri = intent.data
    return if (uri != null && uri.scheme == "miratv" && uri.host == "play") "player" else null
}

internal fun routeRequest(
    item: HomeItem,
    onLiveEvent: (LiveEventCard) -> Unit,
    onRoute: (Route) -> Unit,
) {
    // Live events take priority: when toLiveEvent yields a card, only onLiveEvent runs and onRoute
    // is skipped.
    ContentFilters.toLiveEvent(item)?.let { event ->
        onLiveEvent(event)
        return
    }
    when {
        item.groupKind == "collection" && item.collectionId != null ->
            onRoute(DiscoverGroup(DiscoverGroupSpec(DiscoverCategory.Collection, item.collectionId.toString(), item.title, item.posterUrl)))
        item.groupKind == "studio" && !item.studioSlug.isNullOrBlank() ->
            onRoute(DiscoverGroup(DiscoverGroupSpec(DiscoverCategory.Studio, item.studioSlug, item.title, item.posterUrl)))
        item.personId != null ->
            onRoute(Route.Person(item.personId.toLong(), item.title, item.posterUrl))
        else -> onRoute(Detail(item))
    }
}

fun logCancelledId(id: String) {
    // The id is passed as mediaType, with no TMDB id, season or episode. The reason text is the
    // same one logCancelledRequest uses.
    ClientLogger.logResolve(
        success = false,
        mediaType = id,
        reason = "client_exception: cancelled",
    )
}

fun logCancelledRequest(item: HomeItem) {
    ClientLogger.logResolve(
        success = false,
        tmdbId = item.id.toLongOrNull(),
        mediaType = item.mediaType,
        season = item.season,
        episode = item.episode,
        reason = "client_exception: cancelled",
    )
}

fun logResolveResult(item: HomeItem, result: PlaybackSourceResult?, failure: Throwable?) {
    // A thrown failure wins over any result, and its text is cut to 200 characters.
    if (failure != null) {
        ClientLogger.logResolve(
            success = false,
            tmdbId = item.id.toLongOrNull(),
            mediaType = item.mediaType,
            season = item.season,
            episode = item.episode,
            reason = "client_exception: ${failure.toString().take(200)}",
        )
        return
    }
    // Success needs a result not marked noSource with at least one URL. For example, two URLs log
    // success with candidateCount 2 and the pick reason. An empty list logs the result's reason,
    // else its error, else "resolve failed".
    val usable = result != null && !result.noSource && result.urls.isNotEmpty()
    ClientLogger.logResolve(
        success = usable,
        tmdbId = item.id.toLongOrNull(),
        mediaType = item.mediaType,
        season = item.season,
        episode = item.episode,
        resolvedSourceCategory = result?.sourceCategory,
        resolvedQuality = result?.pickedQuality,
        candidateCount = result?.urls?.size,
        reason = if (usable) {
            result?.pickReason
        } else {
            result?.reason ?: result?.error ?: "resolve failed"
        },
    )
}

/**
 * True only when a bearer was captured and both it and the epoch still equal the live AuthSession
 * values.
 */
fun isCurrentUser(epoch: Long, bearer: String?): Boolean =
    bearer != null && bearer == AuthSession.accessToken && epoch == AuthSession.epoch

suspend fun refreshSession(
    api: ApiClient,
    entitlementRepository: EntitlementRepository,
    isPlaybackRequest: Boolean,
): Boolean {
    // This owner snapshot is the fallback when the refresh result carries no owner of its own.
    val owner = AuthSession.currentOwner()
    // Any non-cancellation error is replaced by a fallback EntitlementRefreshResult so the plan
    // below still runs. Cancellation is rethrown so the coroutine stops.
    val refresh = runCatching { api.pollLater() }.getOrElse { error ->
        if (error is CancellationException) throw error
        EntitlementRefreshResult(null, true, 0)
    }
    if (refresh.superseded) return false
    val codeAuthErr = refresh.owner ?: owner
    // A known entitlement sets the flag, and only true is persisted. A transient failure during
    // playback changes nothing. A non-transient failure clears entitlement and persists false only
    // for 401 or 403. For example, httpCode 500 gives entitled false with persist null, so the
    // flag drops but nothing is saved.
    val plan = when {
        refresh.entitled == true -> EntitlementWritePlan(entitled = true, persist = true)
        refresh.entitled == false -> EntitlementWritePlan(entitled = false, persist = false)
        refresh.superseded -> EntitlementWritePlan(entitled = null, persist = null)
        refresh.transientFailure && isPlaybackRequest -> EntitlementWritePlan(entitled = null, persist = null)
        !refresh.transientFailure -> {
            val unauthenticated = refresh.httpCode == 401 || refresh.httpCode == 403
            EntitlementWritePlan(entitled = false, persist = if (unauthenticated) false else null)
        }
        else -> EntitlementWritePlan(entitled = null, persist = null)
    }
    // The owner check and flag write run under AuthSession.lock. If the token or epoch no longer
    // matches the owner, nothing is written and false is returned.
    val applied = synchronized(AuthSession.lock) {
        if (AuthSession.accessToken != codeAuthErr.bearer || AuthSession.epoch != codeAuthErr.sessionEpoch) {
            return@synchronized false
        }
        plan.entitled?.let { AuthSession.flag = it }
        true
    }
    // Persisting happens outside the lock and only after the flag write was accepted. The save is
    // tagged with the owner's bearer and epoch and the current wall-clock time.
    if (applied) {
        plan.persist?.let { entitlementRepository.saveEntitlement(it, AuthRequest(codeAuthErr.bearer, codeAuthErr.sessionEpoch), System.currentTimeMillis()) }
    }
    return applied
}

suspend fun loadProfileCache(api: ApiClient, profileRepository: ProfileRepository): Boolean {
    // Bearer and epoch are captured before the fetch so each later step can confirm the same
    // session is still active.
    val bearer = AuthSession.accessToken
    val epoch = AuthSession.epoch
    val loaded = runCatching {
        withContext(Dispatchers.IO) { api.fetchProfiles() }
    }
    // On any failure the stream cache for the captured epoch is invalidated. Cancellation is then
    // rethrown, and other errors return false.
    val profiles = loaded.getOrElse { error ->
        if (error is CancellationException) {
            StreamUtils.invalidateCache(epoch)
            throw error
        }
        StreamUtils.invalidateCache(epoch)
        return false
    }
    // Profiles are applied only while the session is current, and the action carries the captured
    // bearer and epoch.
    val applied = isCurrentUser(epoch, bearer) &&
        profileRepository.applyRemote(profiles, ValueFetchAction(bearer, epoch))
    if (applied && isCurrentUser(epoch, bearer)) {
        synchronized(StreamUtils) {
            // The session check is repeated inside the StreamUtils lock, with a non-blank bearer,
            // before cachedSession is written.
            if (!bearer.isNullOrBlank() && epoch == AuthSession.epoch && bearer == AuthSession.accessToken) {
                // Safety is known only for a non-empty list in which every profile is
                // server-backed with safety flags present; otherwise cachedSession becomes null.
                // For example, two such profiles, one with pinHash set, give KnownSession(epoch,
                // true).
                val safetyKnown = profiles.isNotEmpty() &&
                    profiles.all { it.serverBacked && !it.serverSafetyFlagsMissing }
                StreamUtils.cachedSession = if (safetyKnown) {
                    KnownSession(epoch, profiles.any { it.hasServerPin || it.pinHash != null })
                } else {
                    null
                }
            }
        }
    }
    // Checked again so a session change after the cache write still reports false.
    return applied && isCurrentUser(epoch, bearer)
}

fun isPlayableUrl(url: String): Boolean {
    val lower = url.lowercase()
    // The extensions are matched anywhere in the lowercased text, query included, so "a/b.MP4?x=1"
    // counts as playable.
    return listOf(".m3u8", ".mp4", ".mkv", ".ts").any { it in lower }
}

fun splitCsvList(primary: String, extra: String?): List<String> {
    // The primary value comes first, then the comma-separated extras. Entries are trimmed, blanks
    // are dropped, and repeats keep their first place: ("a", " b,,a ") gives [a, b].
    return (listOf(primary) + (extra ?: "").split(','))
        .map(String::trim)
        .filter(String::isNotBlank)
        .distinct()
}

internal fun normalizeMediaType(value: String): String = when (value.lowercase().trim()) {
    "tv", "tv_show", "series", "tvshow", "show" -> "tv"
    "movie", "film" -> "movie"
    else -> value.lowercase().trim().ifEmpty { "movie" }
}

/**
 * Words outside the lists give null, so an unset value stays distinct from false.
 */
fun parseBoolean(value: String): Boolean? = when (value.lowercase().trim()) {
    "true", "yes", "y", "1", "on" -> true
    "false", "no", "n", "0", "off" -> false
    else -> null
}

/** Trims a raw value; blank values and the literal "null" count as missing. */
private fun cleanExtraValue(value: String): String? {
    val trimmed = value.trim()
    return if (trimmed.isBlank() || trimmed.equals("null", ignoreCase = true)) null else trimmed
}

internal fun firstStringExtra(intent: Intent, vararg keys: String): String? {
    // Keys are tried in order, and each key checks three places: the string extra, any other extra
    // via toString, then the data Uri query parameter. The first cleaned value wins, so an earlier
    // key beats a later one.
    keys.forEach { key ->
        intent.getStringExtra(key)?.let(::cleanExtraValue)?.let { return it }
        intent.extras?.get(key)?.toString()?.let(::cleanExtraValue)?.let { return it }
        // Deep links carry their parameters as query parameters of the data Uri.
        intent.data?.getQueryParameter(key)?.let(::cleanExtraValue)?.let { return it }
    }
    return null
}

internal fun intFromIntent(intent: Intent, vararg keys: String): Int? {
    // Null both when no key is present and when the value is not a plain integer, such as "3.0" or
    // "S1".
    return firstStringExtra(intent, *keys)?.toIntOrNull()
}

// Builds a title from deep-link extras or query parameters.
internal fun parseIntentTitle(intent: Intent): HomeItem? {
    val idKeys = arrayOf("tmdb_id", "tmdbId", "tmdb", "id", "title_id", "titleId")
    val titleId = firstStringExtra(intent, *idKeys) ?: return null
    // Without a numeric id no title is built, so "tt123" returns null.
    val idLong = titleId.toLongOrNull() ?: return null
    val season = intFromIntent(intent, "season", "season_number", "seasonNumber", "s")
    val episode = intFromIntent(intent, "episode", "episode_number", "episodeNumber", "e")
    // An explicit media type is normalized. Without one, a season or episode implies "tv",
    // otherwise "movie".
    val mediaType = firstStringExtra(intent, "media_type", "mediaType", "type")
        ?.let { normalizeMediaType(it) }
        ?: if (season != null || episode != null) "tv" else "movie"
    // The id is re-rendered from the parsed Long, so "007" becomes "7", and a missing title
    // becomes "Title 7".
    return HomeItem(
        id = idLong.toString(),
        title = firstStringExtra(intent, "title", "name") ?: "Title $idLong",
        mediaType = mediaType,
        posterUrl = firstStringExtra(intent, "poster_url", "posterUrl", "poster", "poster_path", "posterPath"),
        backdropUrl = firstStringExtra(intent, "backdrop_url", "backdropUrl", "backdrop", "backdrop_path", "backdropPath"),
        subtitle = firstStringExtra(intent, "subtitle"),
        season = season,
        episode = episode,
        year = intFromIntent(intent, "year"),
        synopsis = firstStringExtra(intent, "overview", "synopsis"),
    )
}

internal fun streamFormatFor(format: String?, url: String): StreamFormat {
    val normalized = format?.lowercase()?.trim()
    return when (normalized) {
        "hls" -> StreamFormat.Hls
        "mkv" -> StreamFormat.Mkv
        "mp4" -> StreamFormat.Mp4
        "live" -> StreamFormat.Live
        else -> {
            // Query and fragment are stripped before the extension checks, which run HLS, MKV,
            // MP4, then .ts; with no match the format is MP4. For example, "x/live.ts?t=1" gives
            // Live.
            val lower = url.substringBefore('?').substringBefore('#').lowercase()
            when {
                ".m3u8" in lower -> StreamFormat.Hls
                ".mkv" in lower -> StreamFormat.Mkv
                ".mp4" in lower -> StreamFormat.Mp4
                ".ts" in lower -> StreamFormat.Live
                else -> StreamFormat.Mp4
            }
        }
    }
}

internal fun streamLabel(format: StreamFormat): String = when (format) {
    StreamFormat.Hls -> "HLS cast stream"
    StreamFormat.Mp4 -> "MP4 cast stream"
    StreamFormat.Mkv -> "MKV cast stream"
    StreamFormat.Live -> "Live cast stream"
}

/**
 * Cases are checked top to bottom. Routes not listed, including null, map to Destination.Other.
 */
internal fun navigationTarget(route: Route?): Destination = when {
    route == Route.Home -> Destination.Home
    route is BrowseRoute -> Destination.Browse
    route is ViewAllAction -> Destination.ViewAll
    route == Route.Search -> Destination.Search
    route == Route.Discover -> Destination.Discover
    route is DiscoverGroup -> when (route.spec.kind) {
        DiscoverCategory.Collection -> Destination.CollectionDetail
        DiscoverCategory.Studio, DiscoverCategory.Network -> Destination.StudioDetail
    }
    route is Route.Person -> Destination.PersonDetail
    route is Detail -> Destination.TitleDetail
    route is EpisodePicker -> Destination.EpisodePicker
    route is Route.SourcePicker -> Destination.SourcePicker
    route == Route.Settings -> Destination.Settings
    else -> Destination.Other
}

/**
 * markResolving and applyResolution share this key. A null season or episode renders as "null", so
 * a movie gives "42:null:null".
 */
private fun cacheKey(item: PlaybackItem): String = "${item.id}:${item.season}:${item.episode}"

fun applyResolution(item: PlaybackItem, result: PlaybackSourceResult?, failure: Throwable?): PlaybackItem {
    // urls and candidateMeta are parallel lists.
    val rawUrls = result?.urls.orEmpty()
    val rawMeta = result?.candidateMeta.orEmpty()
    // Blank and repeated URLs are dropped, and each kept URL keeps the metadata at its original
    // index. For example, urls [a, "", a, b] with meta [m0, m1, m2] keep [a, b] with [m0, empty
    // CandidateMeta].
    val seen = HashSet<String>()
    val urls = ArrayList<String>()
    val meta = ArrayList<CandidateMeta>()
    rawUrls.forEachIndexed { index, url ->
        val clean = url.ifBlank { null }
        if (clean != null && seen.add(clean)) {
            urls += clean
            meta += rawMeta.getOrNull(index) ?: CandidateMeta()
        }
    }
    // The launch URL is appended last as a fallback, with blank metadata.
    val fallback = item.streamUrl?.takeIf { it.isNotBlank() && seen.add(it) }
    if (fallback != null) {
        urls += fallback
        meta += CandidateMeta()
    }

    if (urls.isEmpty()) {
        // The pending start time is removed on failure so the entry does not stay in the map.
        resolveStartTimes.remove(cacheKey(item))
        // True for a live item whose result has no URLs and no error. Combined with a NoSource
        // reason, it selects the standard live message below.
        val unresolvedAfterFailure = item.isLive &&
            result != null &&
            result.urls.isEmpty() &&
            result.error == null
        // A timeout is checked before other cancellations, which are rethrown. Auth and other
        // exceptions become LocalFault, and I/O becomes Unreachable. Without an exception, an HTTP
        // code from the result or its error text gives ServerError, for example 503 gives
        // ServerError(503). Any other error gives LocalFault, and an empty clean result gives
        // NoSource.
        val reason: ResolveFailure = when {
            failure != null && failure is TimeoutCancellationException -> Unreachable("Timeout")
            failure != null && failure is CancellationException -> throw failure
            failure != null && failure is NotAuthenticatedException -> LocalFault(failure::class.java.simpleName)
            failure != null && failure is IOException -> Unreachable(failure::class.java.simpleName)
            failure != null -> LocalFault(failure::class.java.simpleName)
            result == null -> LocalFault("NullResult")
            // Reached only when every raw URL was blank; the null is replaced by NoSource below.
            result.urls.isNotEmpty() -> null
            else -> {
                val httpCode = result.httpCode
                    ?: result.error?.let { ErrorPatterns.httpStatusPattern.find(it)?.groupValues?.get(1)?.toIntOrNull() }
                when {
                    httpCode != null -> ServerError(httpCode)
                    result.error != null -> LocalFault("ResolveError")
                    else -> NoSource(result.reason, item.isLive)
                }
            }
        } ?: NoSource(result?.reason, item.isLive)
        // Only NoSource is non-transient. The retry count grows only when the previous attempt was
        // also transient, otherwise it resets to 0; a transient failure after count 1 gives 2.
        val live = reason is NoSource && unresolvedAfterFailure
        val transient = reason !is NoSource
        val nextRetryCount = if (transient && item.resolveTransient) item.transientRetryCount + 1 else 0
        // cause_class prefers the exception's simple class name, else the cause stored on
        // Unreachable or LocalFault. The elapsed_ms read is wrapped so a throw there leaves null.
        val failureFields = mapOf(
            "kind" to reason.cacheKey(),
            "code" to (reason as? ServerError)?.code,
            "cause_class" to (failure?.javaClass?.name?.substringAfterLast('.', failure.javaClass.name) ?: when (reason) {
                is Unreachable -> reason.causeClass
                is LocalFault -> reason.causeClass
                else -> null
            }),
            "route" to if (item.isLive) "live" else "vod",
            "retry_count" to nextRetryCount,
            "elapsed_ms" to runCatching { android.os.SystemClock.elapsedRealtime() }.getOrNull(),
        )
        val journal = FailureJournal
        journal.recordFailure("playback_failure", failureFields)
        // The log event is wrapped in runCatching, so a logging error does not stop the failed
        // item from being returned.
        runCatching {
            ClientLogger.enqueueEvent(
                event = "playback_failure",
                level = "warn",
                detail = ClientLogger.toJson(failureFields),
            )
        }
        // A specific server reason is shown for VOD unless it is one of the generic ones.
        val resolveMessage = PlaybackErrorMessages.userMessage(reason).takeIf { live }
            ?: if (reason is NoSource) {
                // A trimmed VOD server reason outside genericReasons is shown as is. A blank or
                // generic reason, or a live item, gets the standard message, and other failures
                // get none.
                reason.serverReason?.trim()
                    ?.takeIf { it.isNotEmpty() && it !in PlaybackErrorMessages.genericReasons && !reason.live }
                    ?: PlaybackErrorMessages.userMessage(reason)
            } else {
                null
            }
        // The failed item carries no source URLs, moves to NoSource state, and records the
        // classified reason with its retry fields.
        return item.copy(
            sourceUrls = emptyList(),
            resolveState = SourceStatus.NoSource,
            resolveMessage = resolveMessage,
            camOnly = result?.camOnly,
            resolveTransient = transient,
            transientRetryCount = nextRetryCount,
            failure = reason,
        )
    }

    val sourceCategory = result?.sourceCategory
    // Only two server categories map directly. Other categories become XstreamLive for live items
    // and Unknown otherwise.
    val streamSource = when {
        sourceCategory == "premium_cdn" -> StreamSource.PremiumCdn
        sourceCategory == "xstream_vod" -> StreamSource.XstreamVod
        item.isLive -> StreamSource.XstreamLive
        else -> StreamSource.Unknown
    }
    // urls is non-empty here, so this is the first resolved candidate, or the launch URL when it
    // alone survived.
    val legacyStreamUrl = urls.first()
    // The tap time from markResolving is consumed here; if none was recorded, the item's own value
    // is kept.
    val elapsed = resolveStartTimes.remove(cacheKey(item)) ?: item.playbackTapElapsedMs
    // Resume position resets to 0 when the result lacks one, while duration keeps the item's
    // value.
    return item.copy(
        streamUrl = legacyStreamUrl,
        playbackTapElapsedMs = elapsed,
        sourceUrls = urls,
        nowPlaying = result?.nowPlaying ?: item.nowPlaying,
        nextUp = result?.nextUp ?: item.nextUp,
        resolveState = SourceStatus.Ready,
        resumePositionSeconds = result?.resumeSeconds ?: 0,
        pickReason = result?.pickReason,
        sourceCategory = streamSource,
        durationSeconds = result?.durationSeconds ?: item.durationSeconds,
        candidateMeta = meta,
        // Live-only fields fall back to defaults for VOD.
        maxWarm = if (item.isLive && result != null) result.maxWarm else 0,
        failoverMode = if (item.isLive && result != null) result.failoverMode else null,
        eventId = if (item.isLive) result?.eventId ?: item.eventId else null,
        warmDegradeReason = if (item.isLive && result != null) result.warmDegradeReason else null,
        leaseToken = result?.leaseToken,
        providerMaxConnections = result?.providerMaxConnections,
        catchupUrl = result?.catchupUrl,
        archiveDays = result?.archiveDays ?: 0,
    )
}

fun markResolving(item: PlaybackItem, elapsed: Long): PlaybackItem {
    // Stores the tap time for applyResolution, and keeps a non-blank launch URL as the only source
    // while resolving.
    resolveStartTimes[cacheKey(item)] = elapsed
    val existingUrls = listOf(item.streamUrl).filter(String::isNotBlank)
    return item.copy(
        playbackTapElapsedMs = elapsed,
        sourceUrls = existingUrls,
        resolveState = SourceStatus.Resolving,
    )
}

fun markResolvingNow(item: PlaybackItem): PlaybackItem =
    markResolving(item, SystemClock.elapsedRealtime())
