package com.syteto.tv.data

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The backend client: base URL, the HTTP clients per call family, the bearer token of
 * [AuthSession], request builders and the executors that return [ApiResponse]. The feature calls
 * are `ApiClient.xxx` extensions in the files beside this one. Modelled on the older [MiraTvApi].
 */
class ApiClient(apiBase: String = miraApiBase(DEFAULT_API_BASE)) {
    companion object {
        /** The app's own backend; [miraApiBase] lets the `mira.api.base` property replace it. */
        const val DEFAULT_API_BASE = "https://streaming.example"

        /** Attempts made by [executeWithRetry] when the caller names none. */
        const val DEFAULT_MAX_ATTEMPTS = 3

        /** No retry starts once this much time has gone, waits included. */
        const val RETRY_BUDGET_MS = 20_000L

        /** Enrichment tokens of resolved items, keyed by [ResponseParsers.itemKey]. */
        @JvmField
        val memoryCache = ConcurrentHashMap<String, String>()

        /** One connection pool for every [ApiClient]; the per-family clients derive from it. */
        private val sharedClient: OkHttpClient by lazy {
            // The process-wide client (in-flight counting) plus the identity headers.
            NetworkRetryScheduler.httpClient.newBuilder()
                .addInterceptor(RequestInterceptor(mode = 1))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        @JvmStatic
        fun create(): ApiClient = ApiClient()

        /** Compiled form of `api.executeWithRetry(request, client)`; [mask] is the defaults mask. */
        @JvmStatic
        suspend fun executeWithRetryDefault(
            api: ApiClient,
            request: Request,
            client: OkHttpClient?,
            @Suppress("UNUSED_PARAMETER") mask: Int,
        ): ApiResponse = api.executeWithRetry(request, client ?: api.warmClient)

        /** Refreshes the entitlement of [api]'s session (GET /api/auth/me). */
        @JvmStatic
        suspend fun pollLater(api: ApiClient): EntitlementRefreshResult = api.pollLater()
    }

    /** Trailing slashes stripped, so every "$baseUrl/api/..." join has exactly one slash. */
    val baseUrl: String = normalizeApiBase(apiBase)

    /** The shared client, for calls with ordinary timeouts. */
    val client: OkHttpClient = sharedClient
    val httpClient: OkHttpClient get() = client
    val warmClient: OkHttpClient = client
    val authClient: OkHttpClient = client
    val tasteClient: OkHttpClient = client
    val heartbeatClient: OkHttpClient = client.newBuilder()
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /** Long timeouts for resolve and polling calls that wait on the backend's own work. */
    val pollClient: OkHttpClient = client.newBuilder()
        .readTimeout(180, TimeUnit.SECONDS)
        .writeTimeout(190, TimeUnit.SECONDS)
        .build()
    val resolveClient: OkHttpClient get() = pollClient
    val sourcesClient: OkHttpClient = client.newBuilder()
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    /** The session's bearer token, or null when signed out (a blank token counts as none). */
    fun currentToken(): String? = AuthSession.accessToken?.takeIf { it.isNotBlank() }

    /** The session's bearer token; signed out, it throws before any request is built. */
    fun requireToken(): String =
        currentToken() ?: throw IOException("Not authenticated: no access token in AuthSession")

    fun authToken(): String = requireToken()

    val authToken: String get() = requireToken()

    fun token(): String = requireToken()

    fun bearerToken(): String = requireToken()

    fun authBearer(): String = requireToken()

    val token: String get() = requireToken()

    val accessToken: String? get() = currentToken()

    /** Adds the bearer of [identity] (else the session's) and its profile, grant, kids and language headers. */
    fun Request.Builder.applyAuthHeaders(identity: RequestIdentity?): Request.Builder = apply {
        val bearer = identity?.bearer?.takeIf { it.isNotBlank() } ?: currentToken()
        if (bearer != null) header("Authorization", "Bearer $bearer")
        if (identity == null) return@apply
        identity.profileId?.takeIf { it.isNotBlank() }?.let { header("X-Profile-Id", it) }
        identity.grant?.takeIf { it.isNotBlank() }?.let { header("X-Profile-Token", it) }
        if (identity.kids) header("X-Kids-Mode", "1")
        identity.language.takeIf { it.isNotBlank() }?.let { header("X-Content-Language", it) }
    }

    @JvmName("applyAuthHeadersTo")
    fun applyAuthHeaders(builder: Request.Builder, identity: RequestIdentity?): Request.Builder =
        builder.applyAuthHeaders(identity)

    /** The session's bearer on [this]; signed out, it throws like [requireToken]. */
    fun Request.Builder.withAuth(): Request.Builder = header("Authorization", "Bearer ${requireToken()}")

    /** Asks for JSON. */
    fun Request.Builder.applyDefaults(): Request.Builder = header("Accept", "application/json")

    /** GET [url] with the bearer [token]. */
    fun buildBearerRequest(url: String, token: String = requireToken()): Request =
        Request.Builder().url(url).header("Authorization", "Bearer $token").get().build()

    /** POST of [body] as JSON to [path] under [baseUrl]; a null [bearer] sends no Authorization header. */
    fun buildPostRequest(path: String, bearer: String?, body: JSONObject): Request =
        Request.Builder().url(baseUrl + path).apply {
            post(body.toString().toRequestBody(jsonMediaType))
            if (bearer != null) header("Authorization", "Bearer $bearer")
        }.build()

    fun buildJsonPost(path: String, bearer: String?, body: JSONObject): Request = buildPostRequest(path, bearer, body)

    fun buildJsonRequest(path: String, bearer: String?, body: JSONObject): Request = buildPostRequest(path, bearer, body)

    fun postJsonRequest(path: String, bearer: String?, body: JSONObject): Request = buildPostRequest(path, bearer, body)

    fun postJson(path: String, token: String?, body: JSONObject): Request = buildPostRequest(path, token, body)

    /** [path] under [baseUrl] with the bearer of [session]; the caller sets the method. */
    fun buildAuthedRequest(path: String, session: HeyMiraSession): Request.Builder =
        Request.Builder().url(baseUrl + path).header("Authorization", "Bearer ${session.bearer}")

    /** /api/live/guide/[path] with the session's bearer; the caller sets the method. */
    fun guideRequest(path: String): Request.Builder =
        Request.Builder().url("$baseUrl/api/live/guide/$path").withAuth()

    /**
     * One attempt. The body is read whole (empty when absent); Retry-After is kept only as whole
     * seconds. A failed connection throws IOException.
     */
    suspend fun execute(request: Request, client: OkHttpClient = this.client): ApiResponse =
        withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                ApiResponse(
                    code = response.code,
                    body = response.body?.string().orEmpty(),
                    retryAfterMs = response.header("Retry-After")?.trim()
                        ?.toLongOrNull()?.takeIf { it >= 0 }?.let { it * 1000 },
                )
            }
        }

    /** Compiled form of `execute(request, client)`; [mask] is the defaults mask. */
    suspend fun execute(request: Request, client: OkHttpClient, @Suppress("UNUSED_PARAMETER") mask: Int): ApiResponse =
        execute(request, client)

    suspend fun executeRequest(request: Request, client: OkHttpClient = warmClient): ApiResponse = execute(request, client)

    suspend fun executeCall(request: Request): ApiResponse = execute(request, warmClient)

    suspend fun sendRequest(request: Request): ApiResponse = execute(request, warmClient)

    /**
     * Up to [maxAttempts] attempts (at least one). Only a thrown IOException and the statuses
     * [JsonUtils.isRetryableStatus] names (408, 425, 429, 5xx) are tried again; 401 and every other answer
     * come back at once. Between attempts it waits ([retryDelayMs]; a server's Retry-After wins),
     * and no attempt starts past [RETRY_BUDGET_MS]. [shouldContinue] is asked before each new attempt;
     * false returns the last answer. The last failure is thrown when no answer came.
     */
    suspend fun executeWithRetry(
        request: Request,
        client: OkHttpClient = warmClient,
        maxAttempts: Int = DEFAULT_MAX_ATTEMPTS,
        shouldContinue: () -> Boolean = { true },
    ): ApiResponse {
        val started = System.currentTimeMillis()
        var last: ApiResponse? = null
        var failure: IOException? = null
        for (attempt in 1..maxAttempts.coerceAtLeast(1)) {
            if (attempt > 1 && !shouldContinue()) break
            try {
                val response = execute(request, client)
                last = response
                failure = null
                if (!JsonUtils.isRetryableStatus(response.code)) return response
            } catch (e: IOException) {
                failure = e
            }
            if (attempt == maxAttempts) break
            val wait = retryDelayMs(attempt, last?.retryAfterMs.takeIf { failure == null })
            if (System.currentTimeMillis() - started + wait > RETRY_BUDGET_MS) break
            delay(wait)
        }
        return last ?: throw (failure ?: IOException("${request.method} ${request.url} was not sent"))
    }

    /** A server's Retry-After wins; otherwise 250 ms doubled per attempt, at most 4 s. */
    private fun retryDelayMs(attempt: Int, retryAfterMs: Long?): Long =
        retryAfterMs ?: minOf(250L shl (attempt - 1).coerceIn(0, 4), 4_000L)

    suspend fun executeWithRetryDefault(
        request: Request,
        client: OkHttpClient = warmClient,
        maxAttempts: Int = DEFAULT_MAX_ATTEMPTS,
    ): ApiResponse = executeWithRetry(request, client, maxAttempts)

    suspend fun executeWithRetryDefault(
        execute: Request,
        maxAttempts: Int,
        activeConnection: OkHttpClient,
    ): ApiResponse = executeWithRetry(execute, activeConnection, maxAttempts)

    suspend fun Request.executeWithRetryDefault(client: OkHttpClient = warmClient): ApiResponse =
        executeWithRetry(this, client)

    /**
     * [method] on [path] (joined to [baseUrl] unless absolute) with the session's bearer and
     * [body] as JSON. A non-2xx answer throws IOException; an empty 2xx body gives an empty
     * object.
     */
    suspend fun requestJson(
        path: String,
        body: JSONObject? = null,
        method: String = if (body == null) "GET" else "POST",
    ): JSONObject {
        val url = if (path.startsWith("http://") || path.startsWith("https://")) path else baseUrl + path
        val request = Request.Builder().url(url).withAuth()
            .method(method, body?.toString()?.toRequestBody(jsonMediaType))
            .build()
        val response = executeWithRetry(request)
        if (response.code !in 200..299) throw IOException("$method $path failed with HTTP ${response.code}")
        return if (response.body.isBlank()) JSONObject() else JSONObject(response.body)
    }

    /**
     * The backend's image proxy for [url]: bare paths and TMDB image URLs become
     * "$baseUrl/api/img/[size]/<path>", a path already under /api/img keeps its size, any other
     * absolute URL is kept. Null or blank gives null.
     */
    fun resolveImageUrl(size: String, url: String?): String? {
        val raw = url?.takeIf { it.isNotBlank() } ?: return null
        if (raw.startsWith("https://image.tmdb.org/t/p/")) {
            return "$baseUrl/api/img/$size/${raw.substringAfter("/t/p/").substringAfter('/').removePrefix("/")}"
        }
        if (raw.startsWith("http://") || raw.startsWith("https://")) return raw
        if (raw.startsWith("/api/img/")) return baseUrl + raw
        return "$baseUrl/api/img/$size/${raw.removePrefix("/")}"
    }

    fun imageUrl(size: String, url: String?): String? = resolveImageUrl(size, url)

    /** One title of a rail, page or search answer (the shape MiraTvApi's home items had). */
    fun parseMedia(obj: JSONObject): HomeItem {
        val id = when {
            obj.has("tmdb_id") -> obj.optLong("tmdb_id").toString()
            obj.has("id") -> obj.optLong("id").toString()
            else -> obj.optString("title", obj.optString("name", "item"))
        }
        val mediaType = obj.optString("media_type", obj.optString("type", "movie"))
        val season = JsonUtils.intOrNull(obj, "season")
        val episode = JsonUtils.intOrNull(obj, "episode")
        val genres = obj.optJSONArray("genres")?.let { array ->
            (0 until array.length()).mapNotNull { i ->
                (array.optJSONObject(i)?.optStringOrNull("name") ?: array.optString(i)).takeIf { it.isNotBlank() }
            }
        }.orEmpty()
        return HomeItem(
            id = id,
            title = obj.optString("title").ifBlank { obj.optString("name", "Untitled") },
            mediaType = mediaType,
            posterUrl = resolveImageUrl("w500", obj.optStringOrNull("poster_path"))
                ?: resolveImageUrl("w500", obj.optStringOrNull("poster_url")),
            backdropUrl = resolveImageUrl("w1280", obj.optStringOrNull("backdrop_path"))
                ?: resolveImageUrl("w1280", obj.optStringOrNull("backdrop_url")),
            subtitle = season?.let { String.format("S%02dE%02d", it, episode ?: 0) },
            category = obj.optStringOrNull("category_name") ?: obj.optStringOrNull("category"),
            genres = genres,
            progressPercent = if (obj.has("progress_pct")) obj.optInt("progress_pct") else null,
            season = season,
            episode = episode,
            year = JsonUtils.intOrNull(obj, "year")
                ?: (obj.optStringOrNull("release_date") ?: obj.optStringOrNull("first_air_date"))?.take(4)?.toIntOrNull(),
            rating = if (obj.has("vote_average") && !obj.isNull("vote_average")) obj.optDouble("vote_average") else null,
            synopsis = obj.optStringOrNull("overview"),
            trailerKey = obj.optStringOrNull("trailer_key"),
            trailerUrl = obj.optStringOrNull("trailer_url"),
            replayLabel = obj.optStringOrNull("replay_label"), // the search grid's ReplayBadge; ParseResultsPage lists these last
        )
    }

    /**
     * One live channel: the id from stream_id, channel_id or id; the number falls back to the id
     * and the name to "Channel <number>"; now/next may be objects with a title or plain strings.
     */
    fun parseChannel(obj: JSONObject): LiveChannel {
        val id = obj.optStringOrNull("stream_id") ?: obj.optStringOrNull("channel_id") ?: obj.optStringOrNull("id") ?: ""
        val number = obj.optStringOrNull("num") ?: obj.optStringOrNull("number") ?: id
        return LiveChannel(
            id,
            number,
            obj.optStringOrNull("name") ?: "Channel $number",
            obj.optStringOrNull("category_name") ?: obj.optStringOrNull("group") ?: obj.optStringOrNull("category") ?: "Live",
            obj.optJSONObject("now_playing")?.optStringOrNull("title") ?: obj.optStringOrNull("now_playing") ?: "Live Stream",
            obj.optJSONObject("next_up")?.optStringOrNull("title") ?: obj.optStringOrNull("next_up") ?: "Guide unavailable",
            obj.optStringOrNull("stream_url") ?: obj.optStringOrNull("url") ?: "",
        )
    }

    /**
     * A live resolve answer (POST /api/live/resolve): url first, then the candidates with their
     * meta and ids; now/next may be objects with a title or plain strings. An answer with no
     * playable url gives the server's error as the live error.
     */
    fun parseResolveResult(obj: JSONObject): PlaybackSourceResult {
        val sources = ResponseParsers.mergeSources(
            null, obj.optJSONArray("candidates").orEmpty(), obj.optStringOrNull("url") ?: "", baseUrl,
            obj.optJSONArray("candidate_ids"), parseCandidateMeta(obj.optJSONArray("candidate_meta")),
        )
        if (sources.isEmpty()) {
            return PlaybackSourceResult(liveError = obj.optStringOrNull("error") ?: "Live resolve response did not include a playable URL")
        }
        return PlaybackSourceResult(
            urls = sources.map { it.url },
            candidateMeta = sources.map { it.meta },
            nowPlaying = obj.optJSONObject("now_playing")?.optStringOrNull("title") ?: obj.optStringOrNull("now_playing"),
            nextUp = obj.optJSONObject("next_up")?.optStringOrNull("title") ?: obj.optStringOrNull("next_up"),
            maxWarm = obj.optInt("max_warm", 0),
            failoverMode = obj.optStringOrNull("failover_mode"),
            warmDegradeReason = obj.optStringOrNull("warm_degrade_reason"),
            leaseToken = obj.optStringOrNull("lease_token"),
            providerMaxConnections = JsonUtils.intOrNull(obj, "max_connections"),
            catchupUrl = obj.optStringOrNull("catchup_url"),
            archiveDays = obj.optInt("tv_archive_duration", 0),
        )
    }

    /** The home rows ("rows", each with "key", "title" and "items"). */
    fun parseHome(obj: JSONObject): HomeResponse {
        val rows = JsonUtils.mapObjects(obj.optJSONArray("rows")) { row ->
            val key = row.optString("key", "row")
            HomeRow(
                key = key,
                title = row.optString("title", key),
                items = JsonUtils.mapObjects(row.optJSONArray("items")) { parseMedia(it) },
                genreId = JsonUtils.intOrNull(row, "genre_id"),
                category = row.optStringOrNull("category"),
                mediaType = row.optStringOrNull("media_type"),
                term = row.optStringOrNull("term"),
                seedTmdbId = JsonUtils.intOrNull(row, "seed_tmdb_id"),
                seedMediaType = row.optStringOrNull("seed_media_type"),
            )
        }
        return HomeResponse(rows = rows, kids = obj.optBoolean("kids"), warming = obj.optBoolean("warming"))
    }

    fun parseHomeJson(obj: JSONObject): HomeResponse = parseHome(obj)

    /** Refreshes the session's entitlement against GET /api/auth/me. */
    suspend fun pollLater(): EntitlementRefreshResult = AuthMeRetryJob(3, 500L, this).run()
}

/** `api.executeWithRetry(request, client)`, in the form the top-level callers use. */
suspend fun executeWithRetryDefault(api: ApiClient, request: Request, client: OkHttpClient): ApiResponse =
    api.executeWithRetry(request, client)
