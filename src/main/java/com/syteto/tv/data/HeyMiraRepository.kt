/*
 * Turns a voice recording into text, then turns text into a validated Hey MIRA turn of at most six
 * picks. requestTurn posts a JSON request to the turn endpoint and retries once without the
 * "agentic" field if the server rejects it. If the endpoint answers 404, it builds a "degraded"
 * turn from the plain catalog search instead. Otherwise it accepts the server's turn only if every
 * field passes strict checks, and any violation throws rather than returning a partial turn.
 */
package com.syteto.tv.data

import java.io.File
import java.io.IOException
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class HeyMiraRepository(
    private val client: ApiClient,
) {
    /**
     * Returns null on a non-2xx status and never throws for HTTP errors; the response "text" is
     * preferred, "transcript" is the fallback, and a blank value from both yields null.
     */
    suspend fun transcribeAudio(file: File, session: HeyMiraSession): String? {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("audio/mp4".toMediaType()))
            .build()
        val request = client.buildAuthedRequest("/api/voice/transcribe", session).method("POST", body).build()
        val response = client.executeCall(request)
        if (response.code !in 200..299) return null
        return JSONObject(response.body).optString("text").ifBlank { JSONObject(response.body).optString("transcript").ifBlank { null } }
    }

    suspend fun requestTurn(text: String, session: HeyMiraSession): HeyMiraTurn {
        // These preconditions throw IllegalArgumentException before any network call; for example,
        // language "en" or "pt-BR" passes, while "english" or "en_US" fails.
        require(text.length <= 700)
        require(session.bearer.isNotBlank() && session.profileId.isNotBlank())
        require(session.maxHeight in setOf(720, 1080, 2160))
        require(session.language.matches(Regex("[a-zA-Z]{2,3}(-[a-zA-Z]{2})?")))
        val payload = JSONObject()
            .put("schema_version", 1)
            .put("agentic", true)
            .put("text", text)
            .put("language", session.language)
            .put("limit", 6)
            .put("device_capabilities", JSONObject().put("max_height", session.maxHeight))
        var builder = client.buildAuthedRequest("/api/heymira/turn", session)
            .method("POST", payload.toString().toRequestBody(client.jsonMediaType))
        var response = client.executeCall(builder.build())
        // Older servers reject the "agentic" field; retry without it.
        if (
            response.code == 422 &&
            response.body.contains("agentic") &&
            response.body.contains("extra_forbidden")
        ) {
            // The request body is serialized from the payload, so removing the key means building
            // a fresh request; only one retry happens, whatever it returns.
            payload.remove("agentic")
            builder = client.buildAuthedRequest("/api/heymira/turn", session)
                .method("POST", payload.toString().toRequestBody(client.jsonMediaType))
            response = client.executeCall(builder.build())
        }
        // No turn endpoint: fall back to the plain catalog search.
        if (response.code == 404) {
            // Encoding keeps spaces and symbols in the spoken query from breaking the query
            // string.
            val encoded = URLEncoder.encode(text, "UTF-8")
            val ask = client.executeCall(
                client.buildAuthedRequest("/api/heymira/ask?q=$encoded&limit=6", session).get().build(),
            )
            if (ask.code !in 200..299) throw IOException("Hey MIRA unavailable")
            val rails = JsonUtils.orEmpty(JSONObject(ask.body).optJSONArray("rails"))
            val items = (0 until rails.length()).flatMap { index ->
                val rail = rails.optJSONObject(index) ?: return@flatMap emptyList()
                val railItems = JsonUtils.orEmpty(rail.optJSONArray("items"))
                (0 until railItems.length()).mapNotNull { itemIndex ->
                    railItems.optJSONObject(itemIndex)?.let(client::parseMedia)
                }
            }
            // Keeps only movies and TV with a positive numeric id, dedupes on the same "type:id"
            // form the turn endpoint uses, and caps the list at six; an id like "abc" becomes 0
            // and is dropped.
            val safePicks = items
                .filter { it.mediaType in setOf("movie", "tv") && (it.id.toLongOrNull() ?: 0) > 0 }
                .distinctBy { "${it.mediaType}:${it.id}" }
                .take(6)
                .map {
                    // Artwork is kept only when it points under /api/poster/; any other URL,
                    // absolute ones included, becomes null.
                    val art = it.posterUrl?.takeIf { value -> value.startsWith("/api/poster/") }
                    HeyMiraPick("${it.mediaType}:${it.id}", it.title, art, "Catalog match; availability unknown.", "unknown", null)
                }
            return HeyMiraTurn(
                personaLine = "MIRA found catalog matches. Playback availability is unverified.",
                intent = TurnIntent("discovery", text, false, "open"),
                picks = ArrayList(safePicks),
                followUps = emptyList(),
                status = "degraded",
                action = "results",
                null,
                0.0,
                "",
            )
        }
        // A 422 that was not the agentic case, or a retry that still failed, ends here as well.
        if (response.code !in 200..299) throw IOException("Hey MIRA unavailable")
        val json = JSONObject(response.body)
        // Missing keys make the getX calls throw JSONException, and failed checks make require
        // throw, so callers see an exception rather than a loosely parsed turn.
        require(json.getInt("schema_version") == 1) { "Unsupported turn schema" }
        val status = json.getString("status")
        require(status in KNOWN_TURN_STATUSES)
        val intentJson = json.getJSONObject("intent")
        val type = intentJson.getString("type")
        require(type in setOf("title", "discovery", "similar", "person", "live", "clarify"))
        val rawPicks = json.getJSONArray("picks")
        require(rawPicks.length() <= 6)
        val picks = (0 until rawPicks.length()).map { index ->
            val item = rawPicks.getJSONObject(index)
            val id = item.getString("id")
            val liveId = id.startsWith("live_event:") || id.startsWith("live_channel:")
            // Numeric ids must not start with zero: "movie:42" passes and "movie:042" fails, and
            // live ids are limited to 160 or 80 safe characters.
            require(id.matches(Regex("(movie|tv):[1-9][0-9]*")) || id.matches(Regex("live_channel:[A-Za-z0-9_.:-]{1,160}")) || id.matches(Regex("live_event:[A-Za-z0-9_.:-]{1,80}")))
            val playable = item.getString("playable")
            require(playable in setOf("yes", "unknown"))
            val sourceCount = if (item.isNull("source_count")) null else item.getInt("source_count")
            // A playable "yes" non-live pick needs a positive source count; any other non-live
            // pick must have none, while live picks may carry any count. For example, "tv:7" with
            // playable "unknown" and source_count 3 is rejected.
            require(if (playable == "yes" && !liveId) sourceCount != null && sourceCount > 0 else liveId || sourceCount == null)
            val art = if (item.isNull("art")) null else item.getString("art")
            // Art must be a relative /api/ path with no backslash, "..", query or fragment.
            require(art == null || (art.startsWith("/api/") && !art.contains("\\") && !art.contains("..") && !art.contains('?') && !art.contains('#')))
            val action = item.optString("action").ifBlank { null }
            require(action == null || action == "watch_live")
            HeyMiraPick(id, item.getString("title"), art, item.getString("why"), playable, sourceCount, action, year = item.optInt("year").takeIf { it > 0 })
        }.distinctBy { it.id }
        val followUps = json.getJSONArray("follow_ups")
        require(followUps.length() <= 3)
        val safeFollowUps = (0 until followUps.length()).map { index ->
            val item = followUps.getJSONObject(index)
            val followUpText = item.getString("text")
            // Follow-ups may only resend plain text; one that carries an intent_patch is rejected
            // outright.
            require(followUpText.isNotBlank() && followUpText.length <= 700 && !item.has("intent_patch"))
            FollowUp(item.getString("label"), followUpText)
        }
        return HeyMiraTurn(
            json.getString("persona_line"),
            TurnIntent(
                type,
                intentJson.optString("query"),
                intentJson.optBoolean("needs_clarification"),
                intentJson.optString("requested_action", "open"),
            ),
            ArrayList(picks),
            safeFollowUps,
            status,
            json.optString("action", "results"),
            json.optJSONObject("target")?.let { target ->
                picks.firstOrNull { it.id == target.optString("id") }?.copy(
                    season = target.optInt("season").takeIf { it > 0 },
                    episode = target.optInt("episode").takeIf { it > 0 },
                )
            },
            json.optDouble("confidence", 0.0),
            json.optString("reason"),
        )
    }

    companion object {
        /** The turn statuses this client knows (the stand-in answers "ok" and "no_match"; "degraded" is the ask fallback's). */
        val KNOWN_TURN_STATUSES = setOf("ok", "no_match", "clarify", "degraded")
    }
}
