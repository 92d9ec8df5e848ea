package com.syteto.tv.data

import com.syteto.tv.ui.multiview.ProviderConnectionCapacity
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Exactly four ASCII digits, anchored at both ends, so "19999" and " 2024" do not match.
 */
internal val yearPattern = Regex("^\\d{4}$")

/**
 * Needs the hyphenated 8-4-4-4-12 form, a version digit of 1 to 5 and a variant digit of 8, 9, a
 * or b, in either case.
 */
internal val uuidPattern =
    Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[1-5][0-9a-fA-F]{3}-[89aAbB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}$")

/**
 * Statuses treated as safe to retry: 408 timeout, 425 too early, 429 rate limit,
 * and the full 5xx range. Any other status is not a retry.
 */
fun isRetryableStatus(code: Int): Boolean =
    code == 429 || code == 408 || code == 425 || code in 500..599

internal fun parseCastMembers(array: JSONArray): List<TitleCastMember> {
    val result = buildList {
        for (index in 0 until array.length()) {
            when (val item = array.opt(index)) {
                is JSONObject -> {
                    // "name" wins over "person"; an object with neither is dropped instead of kept
                    // with an empty name.
                    val name = item.optNonBlankString("name") ?: item.optNonBlankString("person") ?: continue
                    val character = item.optNonBlankString("character") ?: item.optNonBlankString("role")
                    // Headshot URL; absent when none of the keys carries one.
                    val profile = item.optNonBlankString("profile_url")
                        ?: item.optNonBlankString("profile_path")
                        ?: item.optNonBlankString("photo_url")
                    add(TitleCastMember(name = name, character = character, profileUrl = profile))
                }
                is String -> item.takeIf { it.isNotBlank() && it != "null" }?.let {
                    add(TitleCastMember(name = it, character = null, profileUrl = null))
                }
            }
        }
    }
    // Dedup on name + character, NOT name alone, so the same person credited under
    // different roles keeps each entry. character null-normalised to "" so the key
    // is never null.
    return result.distinctBy { "${it.name}:${it.character.orEmpty()}" }
}

/**
 * Parse a JSON array into an ordered list of ints. `optInt(i, MIN_VALUE)` skips a
 * missing/null/non-numeric entry by that sentinel.
 */
internal fun parseIntList(array: JSONArray): List<Int> =
    buildList {
        for (index in 0 until array.length()) {
            val id = array.optInt(index, Int.MIN_VALUE)
            if (id != Int.MIN_VALUE) add(id)
        }
    }

// Extract stream refs from the array. Refs are deduplicated on streamId plus the
// nullable connId, so refs that share a streamId but differ on conn_id are kept.
internal fun parseStreamRefs(array: JSONArray?): List<LiveEventSourceRef> {
    if (array == null) return emptyList()
    val refs = buildList {
        for (index in 0 until array.length()) {
            // Entries that are not objects are skipped, so output indices do not follow input
            // indices.
            val entry = array.optJSONObject(index) ?: continue
            // stream_id may be numeric, so opt() and stringify it, skipping
            // blank/"null" entries instead of aborting the whole parse.
            val streamId = entry.opt("stream_id")?.toString()?.trim().orEmpty()
            if (streamId.isEmpty() || streamId == "null") continue
            // A missing, zero or negative conn_id becomes null rather than a usable id.
            val polledConnId = entry.optInt("conn_id", -1).takeIf { it > 0 }
            add(LiveEventSourceRef(streamId = streamId, connId = polledConnId))
        }
    }
    return refs.distinctBy { it.streamId to it.connId }
}

/**
 * The channel id is trimmed, and conn_id is left out entirely unless it is positive.
 */
internal fun buildChannelPayload(connId: Int?, channelId: String): JSONObject =
    JSONObject().put("channel_id", channelId.trim()).also { payload ->
        if (connId != null && connId > 0) payload.put("conn_id", connId)
    }

/**
 * Slots that are not objects are dropped, so the result can be shorter than the array.
 */
internal inline fun <T> JSONArray.mapJsonObjects(transform: (JSONObject) -> T): List<T> =
    buildList {
        for (index in 0 until length()) {
            optJSONObject(index)?.let { add(transform(it)) }
        }
    }

/**
 * Returns null when the key is absent, JSON null or an unrecognised string; numbers go through
 * toInt first, so 0.5 reads as false.
 */
internal fun JSONObject.optLenientBoolean(name: String): Boolean? {
    if (!has(name) || isNull(name)) return null
    return when (val value = opt(name)) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> when (value.trim().lowercase()) {
            "1", "true", "yes" -> true
            "0", "false", "no" -> false
            else -> null
        }
        else -> null
    }
}

/**
 * Only absence and JSON null give null; a present but non-numeric value falls through to optInt
 * and gives 0.
 */
internal fun JSONObject.optIntOrNull(name: String): Int? =
    if (!has(name) || isNull(name)) null else optInt(name)

/**
 * Also rejects the literal text "null", which optString can return for a JSON null.
 */
internal fun JSONObject.optNonBlankString(name: String): String? =
    optString(name).takeIf { it.isNotBlank() && it != "null" }

internal fun JSONArray?.orEmptyArray(): JSONArray = this ?: JSONArray()

/**
 * Returns null unless state is only_cam_available or status is cam_only; each field checks the top
 * level before "availability".
 */
internal fun JSONObject.parseCamOnlyInfo(): CamOnlyAvailability? {
    val availability = optJSONObject("availability")
    val state =
        optNonBlankString("state")
            ?: availability?.optNonBlankString("state")
            ?: optNonBlankString("reason_code")
            ?: availability?.optNonBlankString("reason_code")
    val status =
        optNonBlankString("status")
            ?: availability?.optNonBlankString("status")
    if (state != "only_cam_available" && status != "cam_only") return null
    // This lookup reverses that order: the nested cam_override_available is read before the
    // top-level one.
    val camOverrideAvailable =
        availability?.optLenientBoolean("cam_override_available")
            ?: optLenientBoolean("cam_override_available")
            ?: optLenientBoolean("cam_override_allowed")
            ?: availability?.optLenientBoolean("cam_override_allowed")
            ?: true // only_cam_available defaults to allowed
    return CamOnlyAvailability(
        title =
            optNonBlankString("title")
                ?: availability?.optNonBlankString("title"),
        tmdbId =
            when {
                has("tmdb_id") && !isNull("tmdb_id") -> optLong("tmdb_id")
                availability != null && availability.has("tmdb_id") && !availability.isNull("tmdb_id") ->
                    availability.optLong("tmdb_id")
                else -> null
            },
        digitalReleaseDate =
            optNonBlankString("digital_release_date")
                ?: availability?.optNonBlankString("digital_release_date"),
        camOverrideAllowed = camOverrideAvailable,
        status = status ?: state,
    )
}

internal fun parseCandidateMeta(array: JSONArray?): List<CandidateMeta> {
    if (array == null) return emptyList()
    return buildList {
        for (index in 0 until array.length()) {
            val item = array.optJSONObject(index)
            if (item == null) {
                // A non-object slot keeps the array alignment with an empty entry.
                add(CandidateMeta())
                continue
            }
            add(
                CandidateMeta(
                    host = item.optNonBlankString("host"),
                    connId = item.optIntOrNull("conn_id"),
                    streamId = (item.opt("stream_id") as? Number)?.toLong(),
                    group = item.optNonBlankString("group"),
                    rank = item.optIntOrNull("rank"),
                    programOffsetMs = (item.opt("program_offset_ms") as? Number)?.toDouble(),
                    offsetMethod = item.optNonBlankString("offset_method"),
                    canWarm = item.takeIf { it.has("can_warm") }?.optBoolean("can_warm"),
                    eventId = item.opt("event_id")?.toString(),
                    languageScore = item.optIntOrNull("language_score"),
                    languageBand =
                        item.optIntOrNull("language_band")
                            ?: item.optIntOrNull("audio_language_band"),
                    foreignPrimary =
                        item.takeIf { it.has("foreign_primary") }
                            ?.optBoolean("foreign_primary"),
                    languages =
                        item.optJSONArray("languages")?.let { languages ->
                            buildList {
                                // Blank and "null" languages are dropped before the 12-entry cap,
                                // so they never use up a slot.
                                for (languageIndex in 0 until languages.length()) {
                                    languages.optString(languageIndex)
                                        .trim()
                                        .takeIf { it.isNotEmpty() && it != "null" }
                                        ?.let(::add)
                                }
                            }.take(12)
                        } ?: emptyList(),
                    candidateId = item.optNonBlankString("candidate_id"),
                ),
            )
        }
    }
}

internal fun parseProfile(json: JSONObject): Profile {
    val id = json.opt("id")?.toString()?.trim().orEmpty()
    // Only a JSON string counts; a numeric name becomes empty and is rejected below.
    val name = (json.opt("name") as? String)?.trim().orEmpty()
    if (id.isEmpty() || id == "null") throw IOException("Profile response is missing id")
    // Checked after the empty check, so a missing id gets its own message.
    if (!uuidPattern.matches(id)) throw IOException("Profile response id is not a UUID")
    if (name.isEmpty()) throw IOException("Profile response is missing name")
    val serverAvatar = json.optNonBlankString("avatar")
    return Profile(
        id = id,
        name = name,
        avatarColor = json.optLong("avatar_color", 0L),
        avatarEmoji = json.optNonBlankString("avatar_emoji") ?: "🎬",
        // Avatar id from the file name of the server URL, kept only if well-formed.
        avatarId = serverAvatar
            ?.substringAfterLast('/', serverAvatar)
            ?.substringBeforeLast('.')
            ?.replace('-', '_')
            ?.takeIf { Regex("avatar_\\d{2}_[a-z0-9_]+").matches(it) },
        isKids = json.optBoolean("is_kids", false),
        kidsAllowSports = json.optBoolean("kids_allow_sports", false),
        kidsAllowSportsFromServer = json.opt("kids_allow_sports") is Boolean,
        serverBacked = true,
        hasServerPin = json.optBoolean("has_pin", false),
        contentLanguage = json.optNonBlankString("content_language"),
        // The safety flags count as missing when absent or of the wrong type.
        serverSafetyFlagsMissing =
            json.opt("has_pin") !is Boolean || json.opt("is_kids") !is Boolean,
    )
}

/**
 * Wraps JSONException in IOException, so callers handle a single failure type for bad bodies.
 */
internal fun parseProfileJson(body: String): Profile {
    val json =
        try {
            JSONObject(body)
        } catch (error: JSONException) {
            throw IOException("Profile response returned malformed JSON: ${error.message}", error)
        }
    return parseProfile(json)
}

internal fun parseConnectionStatus(json: JSONObject): ProviderConnectionCapacity {
    // A blank or missing status becomes "unknown"; a missing our_streams counts as 0.
    val status = json.optString("status").ifBlank { "unknown" }
    val maxConnections = json.optIntOrNull("max_connections")
    val activeCons = json.optIntOrNull("active_cons")
    val ourStreams = json.optInt("our_streams", 0)
    val message = json.optString("message").takeIf { it.isNotBlank() && it != "null" }
    return ProviderConnectionCapacity(
        status = status,
        maxConnections = maxConnections,
        activeConnections = activeCons,
        ourStreams = ourStreams,
        message = message,
    )
}

/**
 * Pure parse of a /resolve body → an enriched native candidate list, OR an explicit
 * not-enriched result.
 *
 *   - enriched:false → the known URLs, each with an empty CandidateMeta row.
 *   - enriched:true  → the merged native list (with CandidateMeta); an empty merge
 *     throws IOException("…contained no native URL").
 *
 * A missing or non-boolean `enriched` throws.
 */
internal fun parseResolveResponse(
    body: String,
    nativeApiBase: String,
    knownUrls: List<String>,
): ParsedResolveEnrichment {
    // Malformed JSON throws JSONException here and is not wrapped.
    val root = JSONObject(body)
    // Annotate the candidate URLs using the cache entry of the first known URL.
    val cachedRefreshToken = knownUrls.firstOrNull()?.let { CandidateCache.candidateFor(it) }?.refreshToken
    // Annotation happens before the enriched check, so it runs even when that check throws.
    CandidateCache.parseCandidates(root, defaultRefreshToken = cachedRefreshToken)
    if (!root.has("enriched") || root.opt("enriched") !is Boolean) {
        throw IOException("missing boolean enriched")
    }
    val pendingTorbox = root.opt("pending_torbox")?.takeIf { it !== JSONObject.NULL }
    // An absent `complete` counts as complete.
    val searchComplete = !root.has("complete") || root.opt("complete") != false
    // Late-upgrade hint: only a 2160p-class quality (height >= 2000) is surfaced.
    val upgrade = run {
        val obj = root.optJSONObject("upgrade_available") ?: return@run null
        val quality = obj.optNonBlankString("quality") ?: ""
        // An explicit height wins, then "4k" or "uhd" as 2160, then the first 3 or 4 digit run in
        // quality. Example: quality "2160p" with no height gives 2160.
        val height =
            obj.optInt("height", 0).takeIf { it > 0 }
                ?: (if (quality.lowercase().let { "4k" in it || "uhd" in it }) 2160 else null)
                ?: Regex("""(\d{3,4})""").find(quality)?.value?.toIntOrNull()
                ?: 0
        if (height < 2000) return@run null
        val playbackEndpoint = obj.optString("url")
        LateUpgradeNotice(
            quality = quality.ifBlank { "${height}p" },
            height = height,
            infoHash = obj.optNonBlankString("info_hash"),
            cached = obj.optBoolean("cached", false),
            url = playbackEndpoint.takeIf {
                // Endpoints that are not http or https are dropped, leaving the notice without a
                // URL.
                it.startsWith("http://") || it.startsWith("https://")
            },
        )
    }
    // getBoolean cannot throw here, because the type was checked above.
    if (!root.getBoolean("enriched")) {
        // One empty metadata row per known URL keeps the two lists aligned.
        val direct = knownUrls.map { CandidateMeta() }
        // complete is always false on this path, whatever the "complete" field says.
        return ParsedResolveEnrichment(
            enriched = false,
            urls = knownUrls,
            meta = ArrayList<CandidateMeta>(direct),
            pendingTorbox = pendingTorbox,
            pending = pendingTorbox,
            complete = false,
            upgradeAvailable = upgrade,
        )
    }
    // A missing candidates array behaves the same as an empty one.
    val candidatesArr = root.optJSONArray("candidates").orEmptyArray()
    val keptCandidateIndices = mutableListOf<Int>()
    val enrichedUrls = buildList {
        for (index in 0 until candidatesArr.length()) {
            // Entries that are neither strings nor objects with a url are ignored.
            when (val value = candidatesArr.opt(index)) {
                is String -> { add(value); keptCandidateIndices += index }
                is JSONObject -> value.optNonBlankString("url")?.let { add(it); keptCandidateIndices += index }
            }
        }
    }
    // Falls back to "" only when both lists are empty.
    val servedUrl = knownUrls.firstOrNull() ?: enrichedUrls.firstOrNull() ?: ""
    val candidateIds = root.optJSONArray("candidate_ids")?.let { ids ->
        JSONArray().apply { keptCandidateIndices.filter { it < ids.length() }.forEach { put(ids.opt(it)) } }
    }
    val candidateMeta = parseCandidateMeta(root.optJSONArray("candidate_meta")).let { meta ->
        keptCandidateIndices.mapNotNull { meta.getOrNull(it) }
    }
    // The served URL first, then the enriched ones (the answer's ids and meta are indexed like its
    // candidates, so they pair with their own URLs), then the other known ones, merged with the fallback candidates.
    val merged =
        ResponseParsers.mergeSources(
            root.optJSONArray("fallback_candidates"),
            org.json.JSONArray().apply {
                enrichedUrls.forEach(::put)
                knownUrls.forEach(::put)
            },
            servedUrl,
            nativeApiBase,
            candidateIds,
            candidateMeta,
        )
    if (merged.isEmpty()) throw IOException("enriched response contained no native URL")
    return ParsedResolveEnrichment(
        enriched = true,
        urls = merged.map { it.url },
        meta = ArrayList<CandidateMeta>(merged.map { it.meta }),
        pendingTorbox = pendingTorbox,
        pending = pendingTorbox,
        complete = searchComplete,
        upgradeAvailable = upgrade,
    )
}

internal fun Profile.profileToJson(): JSONObject =
    JSONObject()
        .put("name", name)
        .put("avatar_color", avatarColor)
        .put("avatar_emoji", avatarEmoji)
        .put(
            "avatar",
            avatarId?.let { "/app/avatars/${it.replace('_', '-')}.webp" },
        )
        .also {
            it.put("is_kids", isKids)
            it.put("kids_allow_sports", kidsAllowSports)
            // Send the pin_hash only when present, never a plaintext pin.
            pinHash?.let { hash -> it.put("pin_hash", hash) }
        }

// Resolution rank of a source option: higher is better.
internal fun SourceOption.resolutionRank(): Int = when {
    // Checks run from highest to lowest, so a label matching several gets the highest rank.
    quality.contains("4K", ignoreCase = true) || quality.contains("2160") -> 4
    quality.contains("1080") -> 3
    quality.contains("720") -> 2
    // "SD" must match the whole label, ignoring case.
    quality.contains("480") || quality.equals("SD", true) -> 1
    else -> 0
}

/**
 * Any id not listed returns null.
 */
internal fun genreNameForId(id: Int): String? = when (id) {
    16 -> "Cartoon"
    10762 -> "Kids"
    10751 -> "Family"
    else -> null
}
