/*
 * Wraps the media backend's HTTP API: each suspend method builds one request against baseUrl, runs
 * it on Dispatchers.IO through the private execute helper, and returns a parsed model, a raw
 * ApiResponse, or a small value such as a Boolean. Authenticated calls get their bearer token from
 * authToken, which prefers AuthManager.token and caches the last non-blank one in accessToken.
 * Three client instances exist: the injected client, liveClient and resolveClient, and each method
 * picks one when it calls execute. Most ApiResponse methods turn an IOException into code 0 with a
 * JSON error body, while loadHome, listSources, userServices and toggleWatchlist throw on a
 * non-2xx status. Image fields in replies are rewritten by imageProxy onto the backend's /api/img
 * route.
 */
package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.La0
import unnamed.Rg
import unnamed.Tp
import unnamed.U00
import unnamed.W00
import unnamed.aV
import unnamed.cV
import unnamed.pd0
import unnamed.pu0
import unnamed.rd0
import unnamed.sd0

@Suppress("TooManyFunctions")
class MiraTvApi(
    apiBase: String,
    private val client: W00 = W00(U00()),
) {
    /**
     * default builds an instance against a fixed base URL with the default client.
     */
    companion object {
        fun default(): MiraTvApi = MiraTvApi("https://media-api.example")
    }

    /**
     * Trailing slashes are stripped so that paths appended as "$baseUrl/api/..." never get a
     * double slash; a base ending in "/" or "//" ends up with none.
     */
    private val baseUrl = apiBase.trimEnd('/')

    // Dedicated clients with longer timeouts for slow resolve and live calls,
    // derived from the shared client so its other settings are kept.
    @Suppress("unused")
    private val resolveClient: W00 =
        client.a().apply {
            // Only resolveVod passes resolveClient to execute, so these 180- and 190-second values
            // affect only the title resolve call.
            x = pu0.b(180L, TimeUnit.SECONDS)
            v = pu0.b(190L, TimeUnit.SECONDS)
        }.let(::W00)
    private val liveClient: W00 =
        client.a().apply {
            // liveClient (45 and 50 seconds) is passed by loadHome, loadForYou, liveChannels,
            // liveSearch, liveCategories2, liveChannels2, listSources, seasonEpisodes,
            // userServices and every YouTube call; every other request except resolveVod uses the
            // injected client.
            x = pu0.b(45L, TimeUnit.SECONDS)
            v = pu0.b(50L, TimeUnit.SECONDS)
        }.let(::W00)

    /** The last bearer token taken from AuthManager. */
    private var accessToken: String? = null

    /** The bearer token from AuthManager, falling back to the cached one. */
    private fun authToken(): String {
        // A non-blank AuthManager token wins and is cached as well, so if AuthManager's token
        // later turns null or blank, the last good one is still used by the fallback below.
        AuthManager.token?.takeIf { it.isNotBlank() }?.let { accessToken = it; return it }
        accessToken?.takeIf { it.isNotBlank() }?.let { return it }
        // Callers that call authToken outside their try, such as loadHome, resolveFailover and
        // resolveVod, let this exception reach their own callers; those that call it inside the
        // try, such as watchlist, return it as an ApiResponse with code 0.
        throw IOException("Not authenticated — authToken() requires a real token in release builds")
    }
    /**
     * Shared by every request body built from a JSON string in this class.
     */
    private val jsonMediaType: cV = aV.a("application/json; charset=utf-8")
    /**
     * Only registerThenLogin reads these two fields.
     */
    private val throwawayEmail: String? = null
    private val throwawayPassword: String? = null

    /**
     * code is the HTTP status, or 0 when a method caught an IOException; body is the raw reply
     * text, or in that case a JSON object such as {"error":"timeout"} built from the exception
     * message.
     */
    data class ApiResponse(val code: Int, val body: String)

    @Suppress("TooGenericExceptionCaught")
    /**
     * Refresh the cached entitlement against GET /api/auth/me. Returns the fresh
     * value, or null when signed out / the request failed.
     */
    suspend fun fetchEntitlement(): Boolean? = withContext(Dispatchers.IO) {
        /**
         * Every failure ends in null: a missing token, a non-2xx status, malformed JSON or any
         * other Throwable. Only a 2xx reply writes AuthManager.entitled, so a failed refresh
         * leaves the cached flag unchanged.
         */
        try {
            // Unlike authToken, this reads only AuthManager and never falls back to accessToken.
            val token = AuthManager.token?.takeIf { it.isNotBlank() } ?: return@withContext null
            val call = Tp()
                .m("$baseUrl/api/auth/me")
                .i("Authorization", "Bearer $token")
                .d()
                .b()
            val resp = execute(call)
            if (resp.code !in 200..299) return@withContext null
            // A reply without an "entitled" field counts as not entitled.
            val entitled = JSONObject(resp.body).optBoolean("entitled", false)
            AuthManager.entitled = entitled
            entitled
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun loadHome(): HomeResponse = withContext(Dispatchers.IO) {
        // authToken runs before any request is built and throws IOException when no token is
        // available.
        val bearer = authToken()
        val call = Tp()
            .m("$baseUrl/api/home")
            .i("Authorization", "Bearer $bearer")
            .d()
            .b()

        // Long-timeout client for the home build.
        val response = execute(call, liveClient)
        // Unlike the ApiResponse methods, a failed status reaches the caller as an exception, not
        // as a code.
        if (response.code !in 200..299) {
            throw IOException("GET /api/home failed with HTTP ${response.code}")
        }

        // JSONObject throws on a 2xx body that is not a JSON object; parseHome then deals with
        // missing rows and fields.
        parseHome(JSONObject(response.body))
    }

    suspend fun loadForYou(): ForYouResponse = withContext(Dispatchers.IO) {
        val bearer = authToken()
        val token = bearer

        // Same long-timeout client as loadHome.
        val response = execute(
            Tp().m("$baseUrl/api/for-you").i("Authorization", "Bearer $token").d().b(), liveClient,
        )
        // Cases are tested in order: the status first, then the two backend text markers, then a
        // blank or "{}" body. Each early case returns an empty list and puts a marker string in
        // logo where a sponsor name would otherwise be.
        when {
            response.code !in 200..299 ->
                throw IOException("GET /api/for-you failed with HTTP ${response.code}")
            // No usable FORYOU_API_KEY on the backend
            response.body.contains("no usable FORYOU_API_KEY") ->
                return@withContext ForYouResponse(emptyList(), "", "", logo = "no_key")
            // Insufficient items (cold user or first-time)
            response.body.contains("insufficient items") ||
                (response.body.isBlank() || response.body == "{}") ->
                return@withContext ForYouResponse(emptyList(), "", "", logo = "insufficient_items")
            else -> {
                // The fallback keeps a 2xx body that is not JSON from throwing; such a body yields
                // no recommendations and empty strings.
                val obj = runCatching { JSONObject(response.body) }.getOrDefault(JSONObject("{}"))
                // Parse logo
                val logoObj = obj.optJSONObject("logo")
                // sponsor and text are read from the "logo" object; when that object is missing
                // both become empty.
                val sponsorName = logoObj?.optString("sponsor", "") ?: ""
                val logoText = logoObj?.optString("text", "") ?: ""
                ForYouResponse(
                    recommendations = obj.optJSONArray("recommendations").let { arr ->
                        (0 until (arr?.length() ?: 0)).map { i ->
                            val item = arr!!.getJSONObject(i)
                            // rank defaults to the 1-based position, so a third item without
                            // "rank" gets 3. thumbnail goes through imageProxy at w500 and is ""
                            // when absent. id is built only when both keys exist, e.g. media_type
                            // "tv" and tmdb_id 1399 give "tv:1399".
                            ForYouItem(
                                rank = item.optInt("rank", i + 1),
                                tmdbId = item.optInt("tmdb_id", 0),
                                mediaType = item.optString("media_type", ""),
                                title = item.optString("title", ""),
                                year = item.optInt("year", 0),
                                thumbnail = imageProxy("w500", item.optStringOrNull("thumbnail")) ?: "",
                                reason = item.optString("reason", ""),
                                score = item.optInt("score", 0),
                                // Build the in-app player id, e.g. "movie:27205".
                                id = if (item.has("tmdb_id") && item.has("media_type"))
                                    "${item.optString("media_type", "movie")}:${item.optInt("tmdb_id", 0)}" else "",
                            )
                        }
                    },
                    status = obj.optString("status", ""),
                    reason = obj.optString("reason", ""),
                    logo = sponsorName,
                    logoText = logoText,
                )
            }
        }
    }

    /**
     * Errors come back as values, not exceptions: an IOException becomes code 0, and a non-2xx
     * status is passed back unchanged. No Authorization header is added.
     */
    suspend fun search(query: String): ApiResponse = withContext(Dispatchers.IO) {
        val q = query.trim()
        return@withContext try {
            // The trimmed query is URL-encoded, so "star wars" is sent as q=star+wars.
            execute(Tp().m("$baseUrl/api/search?q=${URLEncoder.encode(q, "UTF-8")}").d().b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun catalog(query: String, sort: String = "popular", page: Int = 1, genreId: Int? = null): ApiResponse = withContext(Dispatchers.IO) {
        val q = query.trim()
        // Each parameter is appended, followed by '&', only when it differs from this method's
        // defaults.
        val sb = StringBuilder("$baseUrl/api/catalog?")
        if (q.isNotEmpty()) sb.append("q=").append(URLEncoder.encode(q, "UTF-8")).append('&')
        if (sort != "popular") sb.append("sort=").append(sort).append('&')
        if (page > 1) sb.append("page=").append(page).append('&')
        if (genreId != null) sb.append("genre=").append(genreId).append('&')
        // With every argument at its default the URL ends in "catalog?", which becomes
        // "/api/catalog"; with q "up" and page 2 it ends in "?q=up&page=2".
        sb.setLength(sb.length - 1) // drop the trailing '&' or '?'
        return@withContext try {
            execute(Tp().m(sb.toString()).d().b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun titleExtras(mediaType: String, tmdbId: Long): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            val r = execute(Tp().m("$baseUrl/api/title/extras?media_type=$mediaType&tmdb_id=$tmdbId").d().b())
            // A non-2xx reply is returned untouched; only 2xx bodies are rewritten.
            if (r.code !in 200..299) return@withContext r
            // Proxy each collection part's poster/backdrop, falling back to an
            // id-based image path.
            val obj = org.json.JSONObject(r.body)
            // Without a "collection" object the parsed body is serialised again without changes.
            val coll = obj.optJSONObject("collection")
            if (coll != null) {
                val parts = coll.optJSONArray("parts")
                val proxied = org.json.JSONArray()
                if (parts != null) {
                    for (i in 0 until parts.length()) {
                        // Entries of parts that are not objects are skipped, so they are missing
                        // from the rewritten array.
                        val p = parts.optJSONObject(i) ?: continue
                        val id = p.optLong("id")
                        // A proxied poster_path wins; otherwise a positive id gives an id-based
                        // path, e.g. id 603 yields .../api/img/w342/movie_603, and a missing or
                        // zero id gives "". backdrop_url follows the same rule at w780.
                        p.put("poster_url", imageProxy("w342", p.optStringOrNull("poster_path"))
                            ?: if (id > 0) "$baseUrl/api/img/w342/movie_$id" else "")
                        p.put("backdrop_url", imageProxy("w780", p.optStringOrNull("backdrop_path"))
                            ?: if (id > 0) "$baseUrl/api/img/w780/movie_$id" else "")
                        proxied.put(p)
                    }
                }
                // The rebuilt array replaces parts, so a collection that had no parts array now
                // has an empty one.
                coll.put("parts", proxied)
                obj.put("collection", coll)
            }
            // copy keeps the original status code and swaps in the rewritten JSON.
            r.copy(body = obj.toString())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    /**
     * mediaType is put into the query as given.
     */
    suspend fun genres(mediaType: String): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            execute(Tp().m("$baseUrl/api/genres?media_type=$mediaType").d().b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    /**
     * This call uses the injected client, while liveCategories2 and the channel listings use
     * liveClient.
     */
    suspend fun liveCategories(): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            execute(Tp().m("$baseUrl/api/live/categories").d().b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun liveChannels(): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            execute(Tp().m("$baseUrl/api/live/channels").d().b(), liveClient)
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun liveSearch(query: String, limit: Int = 50): ApiResponse = withContext(Dispatchers.IO) {
        val q = query.trim()
        val encodedQuery = URLEncoder.encode(q, "UTF-8")
        return@withContext try {
            // The trimmed query is URL-encoded; limit is sent as given, 50 by default.
            execute(Tp().m("$baseUrl/api/live/search?q=$encodedQuery&limit=$limit").d().b(), liveClient)
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun resolveLive(streamId: String): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            // The trimmed streamId is put into the query without encoding; resolveLiveByStreamId
            // builds the same request.
            execute(Tp().m("$baseUrl/api/live/resolve?stream_id=${streamId.trim()}").d().b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun liveCategories2(): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            execute(Tp().m("$baseUrl/api/live/categories2").d().b(), liveClient)
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun liveChannels2(
        categoryId: String,
        page: Int = 1,
        pageSize: Int = 200,
    ): ApiResponse = withContext(Dispatchers.IO) {
        // category_id is trimmed and URL-encoded; page and pageSize go in as given, by default
        // page 1 of 200.
        val cid = categoryId.trim()
        val encodedCat = URLEncoder.encode(cid, "UTF-8")
        return@withContext try {
            execute(Tp().m("$baseUrl/api/live/channels2?category_id=$encodedCat&page=$page&page_size=$pageSize").d().b(), liveClient)
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun liveChannelSources(streamId: String): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            // The trimmed stream id becomes the last path segment of /api/live/sources/.
            execute(Tp().m("$baseUrl/api/live/sources/${streamId.trim()}").d().b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun resolveFailover(streamId: String? = null, url: String? = null): ApiResponse = withContext(Dispatchers.IO) {
        // authToken sits outside the try, so a missing token throws rather than giving code 0.
        val bearer = authToken()
        val token = bearer
        // A null streamId or url is left out of the body, so a call with neither posts "{}".
        val payload = JSONObject().apply {
            streamId?.let { put("stream_id", it.trim()) }
            url?.let { put("url", it.trim()) }
        }
        return@withContext try {
            execute(
                Tp().m("$baseUrl/api/live/resolve-failover")
                    .i("Authorization", "Bearer $token")
                    .l(rd0.b(payload.toString(), jsonMediaType))
                    .b(),
            )
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    @Suppress("unused")
    suspend fun resolveLiveByStreamId(streamId: String): ApiResponse = withContext(Dispatchers.IO) {
        // Builds the same request as resolveLive.
        return@withContext try {
            execute(Tp().m("$baseUrl/api/live/resolve?stream_id=${streamId.trim()}").d().b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun listSources(item: HomeItem): String = withContext(Dispatchers.IO) {
        // Posts the item's id and optional year and returns a JSON string holding only the
        // "sources" array of the reply; a missing token or a non-2xx status throws.
        val bearer = authToken()
        val token = bearer
        val payload = JSONObject().apply {
            // Backend expects the combined "<media_type>:<tmdb_id>" id.
            put("id", item.id.trim().ifBlank { "${item.mediaType}:${item.tmdbId}" })
            // year is sent only when positive, so an unknown year of 0 is left out.
            if (item.releaseYear > 0) put("year", item.releaseYear)
        }

        // Use the long-timeout live client.
        val response = execute(
            Tp().m("$baseUrl/api/sources")
                .i("Authorization", "Bearer $token")
                .l(rd0.b(payload.toString(), jsonMediaType))
                .b(),
            liveClient,
        )
        if (response.code !in 200..299) {
            throw IOException("POST /api/sources failed with HTTP ${response.code}")
        }

        // A 2xx reply without a "sources" array yields {"sources":[]}, so callers always find that
        // key.
        val sources = JSONObject(response.body).optJSONArray("sources")
            ?: JSONArray()
        JSONObject().put("sources", sources).toString()
    }

    suspend fun resolveVod(
        item: HomeItem,
        debridKey: String? = null,
        debridProvider: String? = null,
        allowSlowExtractors: Boolean = false,
        caps: DeviceCaps? = null,
        language: String = "en",
    ): ApiResponse = withContext(Dispatchers.IO) {
        // authToken sits outside the try, so a missing token throws instead of returning code 0.
        val bearer = authToken()
        val token = bearer
        // The path embeds the trimmed item.id, and the request uses resolveClient for its longer
        // limits.
        return@withContext try {
            // Long-timeout resolve client.
            execute(
                Tp().m("$baseUrl/api/title/${item.id.trim()}/resolve")
                    .i("Authorization", "Bearer $token")
                    .l(
                        rd0.b(
                            JSONObject().apply {
                                // Only non-blank debrid values, non-null caps, a true
                                // allowSlowExtractors and a non-blank language go into the body;
                                // language is trimmed and lower-cased, so " EN " is sent as "en".
                                if (!debridKey.isNullOrBlank()) put("realdebrid_key", debridKey.trim())
                                if (!debridProvider.isNullOrBlank()) put("debrid_provider", debridProvider.trim())
                                // This device's playback capabilities.
                                caps?.wire()?.let { put("device_caps", it) }
                                // The caller opts in to slow extractors.
                                if (allowSlowExtractors) put("allow_slow_extractors", true)
                                // Preferred language.
                                if (language.isNotBlank()) put("language", language.trim().lowercase())
                            }.toString(),
                            jsonMediaType,
                        ),
                    )
                    .b(),
                resolveClient,
            )
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun seasonEpisodes(tmdbId: Long, season: Int): List<EpisodeInfo> = withContext(Dispatchers.IO) {
        val bearer = authToken()
        val token = bearer
        val call = Tp()
            .m("$baseUrl/api/title/tv/$tmdbId/season/$season")
            .i("Authorization", "Bearer $token")
            .d()
            .b()

        // Unlike loadHome, a non-2xx status gives an empty list rather than an exception; a 2xx
        // body that is not JSON still throws.
        val response = execute(call, liveClient)
        if (response.code !in 200..299) return@withContext emptyList()

        val root = JSONObject(response.body)
        val seasonObj = root.optJSONObject("season") ?: return@withContext emptyList()
        val eps = seasonObj.optJSONArray("episodes")
        // seasonNumber defaults to the requested season, and posterUrl prefers poster_url over
        // still_path. Episodes without a positive episode_number are removed by the final filter,
        // so their fallback name "Episode 0" never reaches callers.
        mapObjects(orEmpty(eps)) { ep ->
            EpisodeInfo(
                episodeNumber = ep.optInt("episode_number", 0),
                seasonNumber = ep.optInt("season_number", season),
                name = ep.optStringOrNull("name") ?: "Episode ${ep.optInt("episode_number", 0)}",
                overview = ep.optStringOrNull("overview"),
                posterUrl = imageProxy("w342", ep.optStringOrNull("poster_url") ?: ep.optStringOrNull("still_path")),
                airDate = ep.optStringOrNull("air_date"),
                runtime = ep.optIntOrNull("runtime"),
                voteAverage = if (ep.has("vote_average") && !ep.isNull("vote_average")) ep.optDouble("vote_average") else null,
            )
        }.filter { it.episodeNumber > 0 }
    }

    /** Maps bare TMDB paths and TMDB image URLs onto the backend's /api/img proxy. */
    private fun imageProxy(size: String, url: String?): String? {
        // Null or blank input gives null, which lets callers chain fallbacks with ?:.
        val raw = url?.takeIf { it.isNotBlank() } ?: return null
        if (raw.startsWith("https://image.tmdb.org/t/p/")) {
            // Drop the TMDB size segment and keep the file path.
            val path = raw.substringAfter("/t/p/").substringAfter('/')
            return "$baseUrl/api/img/$size/${path.removePrefix("/")}"
        }
        if (!raw.startsWith("http://") && !raw.startsWith("https://")) {
            // A path already on the proxy only gets baseUrl in front and keeps its own size; any
            // other bare path, e.g. "/abc.jpg", becomes baseUrl/api/img/<size>/abc.jpg.
            if (raw.startsWith("/api/img/")) {
                return baseUrl + raw
            }
            return "$baseUrl/api/img/$size/${raw.removePrefix("/")}"
        }
        // Absolute http or https URLs on other hosts are returned unchanged.
        return raw
    }

    private fun parseHome(obj: JSONObject): HomeResponse {
        val rows = mapObjects(orEmpty(obj.optJSONArray("rows"))) { row ->
            val key = row.optString("key", "row")
            // When a row has no "title", its key passed through titleCase is used, and a row with
            // no key uses "row".
            val title = row.optString("title", key.titleCase())
            val items = mapObjects(orEmpty(row.optJSONArray("items"))) { item ->
                parseHomeItem(item)
            }
            HomeRow(key = key, title = title, items = items)
        }
        return HomeResponse(rows = rows)
    }

    @Suppress("ReturnCount")
    private fun parseHomeItem(obj: JSONObject): HomeItem {
        // id prefers tmdb_id, then id, and only then the title or name text. A present but
        // non-numeric tmdb_id gives "0", because optLong falls back to 0.
        val id = when {
            obj.has("tmdb_id") -> obj.optLong("tmdb_id").toString()
            obj.has("id") -> obj.optLong("id").toString()
            else -> obj.optString("title", obj.optString("name", "item"))
        }

        // tv shows carry the name in `name`; movies use `title`.
        val title = obj.optString("title").ifBlank { obj.optString("name", "Untitled") }
        // media_type wins over type, and "movie" is used when both are missing.
        val mediaTypeValue = obj.optString("media_type", obj.optString("type", "movie"))

        // imageProxy() handles bare TMDB paths, TMDB URLs and other URLs.
        val posterUrl = imageProxy("w500", obj.optStringOrNull("poster_path"))
            ?: imageProxy("w500", obj.optStringOrNull("poster_url"))

        // As for the poster, the *_path field is tried before the *_url field, each through
        // imageProxy at a fixed size.
        val backdropUrl = imageProxy("w1280", obj.optStringOrNull("backdrop_path"))
            ?: imageProxy("w1280", obj.optStringOrNull("backdrop_url"))

        // Category keys are tried in the order category_name, group, category; the result may stay
        // null.
        val category = obj.optStringOrNull("category_name")
            ?: obj.optStringOrNull("group")
            ?: obj.optStringOrNull("category")

        val genres = genreSignals(obj)

        // progress stays null, not 0, when progress_pct is absent.
        val progress = if (obj.has("progress_pct")) obj.optInt("progress_pct") else null

        // Items with season/episode get a subtitle like "S01E03 | Tv"
        val season = obj.optIntOrNull("season")
        val episode = obj.optIntOrNull("episode")
        val subtitleParts = buildList {
            // Season and episode are zero-padded to two digits: season 1 and episode 3 give
            // "S01E03", and a season without an episode gives "S01E00". An episode without a
            // season adds nothing.
            if (season != null) add(String.format("S%02dE%02d", season, episode ?: 0))
            if (mediaTypeValue.isNotBlank()) add(mediaTypeValue.titleCase())
        }
        // With no season and a blank media type the list is empty, the joined text is "", and
        // subtitle becomes null.
        val subtitle = subtitleParts.joinToString(" | ").takeIf { it.isNotBlank() }

        return HomeItem(
            id = id,
            title = title,
            mediaType = mediaTypeValue,
            posterUrl = posterUrl,
            backdropUrl = backdropUrl,
            subtitle = subtitle,
            category = category,
            genres = genres,
            progress = progress,
            season = season,
            episode = episode,
            overview = obj.optStringOrNull("overview"),
            rating = if (obj.has("vote_average") && !obj.isNull("vote_average")) obj.optDouble("vote_average") else null,
            trailerKey = obj.optStringOrNull("trailer_key"),
            trailerUrl = obj.optStringOrNull("trailer_url"),
        )
    }

    private fun parseLiveChannel(obj: JSONObject): LiveChannel {
        // Each field walks a chain of keys and ends in a fixed default, so every value passed to
        // LiveChannel is non-null; number falls back to the id and name to "Channel <number>".
        val id = obj.optStringOrNull("stream_id")
            ?: obj.optStringOrNull("channel_id")
            ?: obj.optStringOrNull("id")
            ?: ""
        val number = obj.optStringOrNull("num")
            ?: obj.optStringOrNull("number")
            ?: id
        val name = obj.optStringOrNull("name") ?: "Channel $number"
        val category = obj.optStringOrNull("category_name")
            ?: obj.optStringOrNull("group")
            ?: obj.optStringOrNull("category")
            ?: "Live"
        // now_playing / next_up may be an object with a title or a plain string.
        val nowPlaying = obj.optJSONObject("now_playing")?.optStringOrNull("title")
            ?: obj.optStringOrNull("now_playing")
            ?: "Live Stream"
        // As with now_playing, an object's title wins over a plain string value.
        val nextUp = obj.optJSONObject("next_up")?.optStringOrNull("title")
            ?: obj.optStringOrNull("next_up")
            ?: "Guide unavailable"
        // An empty stream URL is kept when neither stream_url nor url is present.
        val streamUrl = obj.optStringOrNull("stream_url")
            ?: obj.optStringOrNull("url")
            ?: ""
        return LiveChannel(id, number, name, category, nowPlaying, nextUp, streamUrl)
    }

    private fun parseLiveChannel2(obj: JSONObject): LiveChannel2 {
        val id = obj.optStringOrNull("id") ?: ""
        val logo = obj.optStringOrNull("logo")
        // Only id, name and category get string defaults; a blank logo becomes null, source_count
        // defaults to 1 and both flags to false.
        return LiveChannel2(
            id,
            obj.optStringOrNull("name") ?: "Channel",
            obj.optStringOrNull("category") ?: "Live",
            logo?.takeIf { it.isNotBlank() },
            obj.optStringOrNull("epg_channel_id"),
            obj.optBoolean("has_epg", false),
            obj.optStringOrNull("epg_status"),
            obj.optInt("source_count", 1),
            obj.optBoolean("auto_failover", false),
        )
    }

    private fun parseUserServices(obj: JSONObject): UserServices {
        val array = orEmpty(obj.optJSONArray("provider_ids"))
        // Entries that are not positive integers are dropped, since optInt gives 0 for them; e.g.
        // [8, "x", 337] yields [8, 337].
        val ids = (0 until array.length()).map { array.optInt(it) }.filter { it > 0 }
        // configured defaults to whether any id survived, so a reply without the flag but with ids
        // counts as configured.
        return UserServices(obj.optBoolean("configured", ids.isNotEmpty()), ids)
    }

    suspend fun watchlistKeys(): Set<String> = withContext(Dispatchers.IO) {
        // Reuses watchlist(), so a missing token or a network failure arrives as a non-2xx code
        // and gives an empty set.
        val response = watchlist()
        if (response.code !in 200..299) return@withContext emptySet()
        val items = JSONObject(response.body).optJSONArray("items") ?: return@withContext emptySet()
        // Keys have the form "media_type:tmdb_id", e.g. "movie:550", the same form listSources
        // builds for ids.
        mapObjects(items) { "${it.optString("media_type")}:${it.optLong("tmdb_id")}" }.toSet()
    }

    suspend fun toggleWatchlist(tmdbId: Long, mediaType: String): Boolean = withContext(Dispatchers.IO) {
        // tmdb_id and media_type travel in the query string; the body is an empty JSON object.
        val call = Tp().m("$baseUrl/api/watchlist?tmdb_id=$tmdbId&media_type=$mediaType")
            .i("Authorization", "Bearer ${authToken()}")
            .l(rd0.b(JSONObject().toString(), jsonMediaType))
            .b()
        val response = execute(call)
        if (response.code !in 200..299) throw IOException("POST /api/watchlist failed with HTTP ${response.code}")
        // The result is the server's in_watchlist value; a missing field reads as false.
        JSONObject(response.body).optBoolean("in_watchlist", false)
    }

    // ----------------------------------------------------------------------
    // YouTube — linked Google account (device-code flow).
    // ----------------------------------------------------------------------
    suspend fun youtubeStatus(): YoutubeStatus = withContext(Dispatchers.IO) {
        // Neither the status nor the body is checked: a body that is not JSON throws, and missing
        // flags read as false.
        val r = execute(Tp().m("$baseUrl/api/youtube/status").i("Authorization", "Bearer ${authToken()}").d().b(), liveClient)
        val j = JSONObject(r.body)
        YoutubeStatus(j.optBoolean("configured"), j.optBoolean("signed_in"))
    }

    /** Start a device-code flow. Returns the backend's JSON answer. */
    suspend fun youtubeRequestDeviceCode(): JSONObject = withContext(Dispatchers.IO) {
        // The request carries a zero-length body; the JSON reply is returned whole, whatever its
        // status.
        val r = execute(
            Tp().m("$baseUrl/api/youtube/device-code").i("Authorization", "Bearer ${authToken()}")
                .l(rd0.c(sd0.Companion, ByteArray(0))).b(),
            liveClient,
        )
        JSONObject(r.body)
    }

    /** Poll the sign-in once and return its status. */
    suspend fun youtubePollAuth(deviceCode: String): String = withContext(Dispatchers.IO) {
        // The device code is trimmed but not encoded; a reply without "status" reads as "pending".
        val r = execute(
            Tp().m("$baseUrl/api/youtube/poll-auth?device_code=${deviceCode.trim()}")
                .i("Authorization", "Bearer ${authToken()}")
                .l(rd0.c(sd0.Companion, ByteArray(0))).b(),
            liveClient,
        )
        JSONObject(r.body).optString("status", "pending")
    }

    suspend fun youtubeSignOut(): Unit = withContext(Dispatchers.IO) {
        // The reply is discarded, so only an exception from authToken or the request reaches the
        // caller.
        execute(Tp().m("$baseUrl/api/youtube/sign-out").i("Authorization", "Bearer ${authToken()}")
            .l(rd0.c(sd0.Companion, ByteArray(0))).b(), liveClient)
    }

    suspend fun youtubeSubscriptions(): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            // authToken is called inside the try, so a missing token comes back as code 0 rather
            // than being thrown; the other YouTube list calls below do the same.
            execute(Tp().m("$baseUrl/api/youtube/subscriptions").i("Authorization", "Bearer ${authToken()}").b(), liveClient)
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun youtubeChannelVideos(channelId: String): ApiResponse = withContext(Dispatchers.IO) {
        // The channel id is trimmed and URL-encoded before it goes into the query.
        val q = URLEncoder.encode(channelId.trim(), "UTF-8")
        return@withContext try {
            execute(Tp().m("$baseUrl/api/youtube/channel-videos?channel_id=$q").i("Authorization", "Bearer ${authToken()}").b(), liveClient)
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun youtubeLikedVideos(): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            execute(Tp().m("$baseUrl/api/youtube/liked-videos").i("Authorization", "Bearer ${authToken()}").b(), liveClient)
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun watchlist(): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            // Asks for at most 100 entries; watchedHistory asks for 50.
            execute(Tp().m("$baseUrl/api/watchlist?limit=100").i("Authorization", "Bearer ${authToken()}").b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun watchedHistory(): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            execute(Tp().m("$baseUrl/api/watched-history?limit=50").i("Authorization", "Bearer ${authToken()}").b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    /** The backend's service catalogue. */
    suspend fun servicesCatalog(): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            // No Authorization header is added.
            execute(Tp().m("$baseUrl/api/services/catalog").b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    /** The signed-in user's provider ids (GET /api/me/services). */
    suspend fun userServices(): UserServices = withContext(Dispatchers.IO) {
        val call = Tp().m("$baseUrl/api/me/services").i("Authorization", "Bearer ${authToken()}").d().b()
        val resp = execute(call, liveClient)
        // A non-2xx status throws, unlike setUserServices, which returns it as a value.
        if (resp.code !in 200..299) throw IOException("GET /api/me/services failed with HTTP ${resp.code}")
        parseUserServices(JSONObject(resp.body))
    }

    /** Save the user's provider selection (POST /api/set-services). */
    suspend fun setUserServices(ids: List<Int>): ApiResponse = withContext(Dispatchers.IO) {
        // ids are sent as one comma-separated string under "services", e.g. [8, 337] becomes
        // "8,337", not as a JSON array.
        val nums = ids.joinToString(",") { it.toString() }
        // The request is built before the try, so a missing token throws here instead of giving
        // code 0.
        val call = Tp().m("$baseUrl/api/set-services").i("Authorization", "Bearer ${authToken()}")
            .l(rd0.b(JSONObject().put("services", nums).toString(), jsonMediaType)).b()
        return@withContext try {
            execute(call)
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun watchProviders(mediaType: String, tmdbId: Long): ApiResponse = withContext(Dispatchers.IO) {
        val mt = URLEncoder.encode(mediaType.trim(), "UTF-8")
        return@withContext try {
            execute(Tp().m("$baseUrl/api/watch-providers?media_type=$mt&tmdb_id=$tmdbId").b())
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun reportProgress(
        tmdbId: Long,
        mediaType: String,
        season: Int?,
        episode: Int?,
        positionMs: Long,
        durationMs: Long,
    ): ApiResponse = withContext(Dispatchers.IO) {
        // season and episode are left out when null, so a movie report carries only the id, type
        // and positions.
        val payload = JSONObject().apply {
            put("tmdb_id", tmdbId)
            put("media_type", mediaType)
            season?.let { put("season", it) }
            episode?.let { put("episode", it) }
            put("position_ms", positionMs)
            put("duration_ms", durationMs)
        }
        return@withContext try {
            execute(postRequest("/api/progress", payload, authToken()))
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    // ------------------------------------------------------------------
    // Account lifecycle.
    // ------------------------------------------------------------------

    suspend fun login(email: String, password: String): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            // Login, register and reset requests are sent without a bearer token.
            execute(postRequest("/api/auth/login", JSONObject().put("email", email).put("password", password)))
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    suspend fun register(email: String, password: String): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            execute(postRequest("/api/auth/register", JSONObject().put("email", email).put("password", password)))
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    /** Ask for a password-reset mail; false on any failure. */
    suspend fun requestPasswordReset(email: String): Boolean = withContext(Dispatchers.IO) {
        // runCatching catches every exception, so any failure, including a network error, reads as
        // false; the reply body is ignored.
        runCatching {
            val body = JSONObject().put("email", email)
            val code = execute(postRequest("/api/auth/forgot-password", body)).code
            code in 200..299
        }.getOrDefault(false)
    }

    suspend fun resetPassword(token: String, newPassword: String): ApiResponse = withContext(Dispatchers.IO) {
        return@withContext try {
            execute(postRequest("/api/auth/reset-password", JSONObject().put("token", token).put("password", newPassword)))
        } catch (e: IOException) {
            ApiResponse(0, """{"error":${JSONObject.quote(e.message ?: "exception")}}""")
        }
    }

    /**
     * The Authorization header is added only when a token is passed.
     */
    private fun postRequest(path: String, body: JSONObject, token: String? = null): pd0 =
        Tp().m(baseUrl + path).apply {
            l(rd0.b(body.toString(), jsonMediaType))
            if (token != null) i("Authorization", "Bearer $token")
        }.b()

    @Suppress("ReturnCount")
    private fun registerThenLogin(): String {
        val body = JSONObject().put("email", throwawayEmail).put("password", throwawayPassword)
        val reg = execute(postRequest("/api/auth/register", body))
        // Registration accepts 200, 201 and 409, so an existing account goes on to log in with the
        // same body.
        if (reg.code !in listOf(200, 201, 409)) { // 409 == already registered, fine
            throw IOException("POST /api/auth/register failed with HTTP ${reg.code}")
        }
        val login = execute(postRequest("/api/auth/login", body))
        if (login.code !in 200..299) {
            throw IOException("POST /api/auth/login failed with HTTP ${login.code}")
        }
        // A missing or blank access_token counts as a failed login.
        return JSONObject(login.body).optString("access_token").takeIf { it.isNotBlank() }
            ?: throw IOException("POST /api/auth/login did not return access_token")
    }

    private fun execute(request: pd0, client: W00 = this.client): ApiResponse {
        // use closes the response when the block exits, including through the return inside it.
        La0(request, client).e().use { response ->
            // Read the body with its declared charset, defaulting to Rg.a.
            val body = response.l?.let { responseBody ->
                responseBody.t().use { source ->
                    source.e(pu0.r(source, responseBody.s()?.a(Rg.a) ?: Rg.a))
                }
            }
            // A missing response body becomes an empty string, so body is never null; callers
            // compare code against 2xx themselves.
            return ApiResponse(
                code = response.i,
                body = body.orEmpty(),
            )
        }
    }
}
