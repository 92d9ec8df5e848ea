package com.syteto.tv.data

import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/**
     * POSTs `/api/resolve/preload` for a title. Returns `true` ONLY on a 2xx
     * response; any non-2xx response or exception other than cancellation returns `false`.
     *
     * Body shape: `{tmdb_id, media_type, title, season?, episode?}`.
     */
    suspend fun preloadResolveContinuation(
        api: ApiClient,
        tmdbId: Long,
        mediaType: String,
        title: String,
        season: Int?,
        episode: Int?,
    ): Boolean {
        // Anything thrown while building or sending the request, including from requireToken,
        // becomes false instead of propagating, except cancellation, which is rethrown.
        return try {
            // season and episode keys are left out when null, not sent as JSON null.
            val body = JSONObject()
                .put("tmdb_id", tmdbId)
                .put("media_type", mediaType)
                .put("title", title)
                .also { o -> season?.let { o.put("season", it) } }
                .also { o -> episode?.let { o.put("episode", it) } }
            val resp = api.executeWithRetry(
                api.buildPostRequest("/api/resolve/preload", api.requireToken(), body),
                api.pollClient,
            )
            resp.code in 200..299
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            false
        }
    }
