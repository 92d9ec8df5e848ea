package com.syteto.tv.data

import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

/*
 * The Live TV home (GET /api/live/home) and the live area/follow calls, as ui/livetv's LiveTvUi
 * and LiveTvViewModel read them.
 */

/**
 * One answer of GET /api/live/home: the favourite channel ids and their entries, the games and
 * events with the carrier and score of each (keyed by event id), the channels on now per sport,
 * the new episodes (raw objects) and the market (area).
 */
data class LiveV2Home(
    val favoriteIds: Set<String>,
    val yours: List<ChannelEntry>,
    val events: List<LiveEventCard>,
    val carriers: Map<String, String>,
    val scores: Map<String, String>,
    val onNowBySport: Map<String, List<ChannelEntry>>,
    val newEpisodes: List<JSONObject>,
    val area: JSONObject,
)

/** One side of a game, as TeamRow shows it. */
data class LiveTeam(
    val name: String?,
    val shortName: String?,
    val score: String?,
)

/** A team of a game's score line (LiveSport.teams), as TeamRow shows it. */
typealias SportTeam = LiveTeam

/** An event's start, as the Live TV home reads it. */
object EventTimes {
    /** [raw] (ISO-8601 or epoch seconds) as epoch milliseconds, or null. */
    @JvmStatic
    fun parseStart(raw: String?): Long? = LiveEventTimes.parseTime(raw)
}

/** A game's start, as the tip-off card reads it: epoch milliseconds, or null. */
fun parseStartMillis(raw: String?): Long? = EventTimes.parseStart(raw)

/** A game offered a switch at tip-off (the tip-off card's game). */
typealias ScheduledGame = LiveEventCard

/** A lineup entry's other feeds of the same channel. */
val MyChannel.otherFeeds: List<LiveChannel2> get() = alternates

/** Whether the entry comes from a nearby market. */
val MyChannel.isNearby: Boolean get() = nearby

/** The event card's fields under the names the Live TV home reads. */
val LiveEventCard.title: String get() = name

val LiveEventCard.image: String? get() = artworkUrl

val LiveEventCard.startTime: String? get() = startsAt

val LiveEventCard.externalId: String? get() = eventKey

/** GET /api/live/home for [mediaType]; a non-2xx answer throws [LiveResponseException] with its status. */
suspend fun ApiClient.loadLiveHome(mediaType: String): LiveV2Home {
    val response = execute(buildBearerRequest("$baseUrl/api/live/home?media_type=$mediaType"))
    if (response.code !in 200..299) throw LiveResponseException(response.code)
    return parseLiveHome(JSONObject(response.body))
}

/** GET /api/live/home's answer (ResponseParsers.parseGuideResponse). */
fun ApiClient.parseLiveHome(json: JSONObject): LiveV2Home {
    val bySport = LinkedHashMap<String, List<ChannelEntry>>()
    json.optJSONObject("on_now_by_sport")?.let { sports ->
        for (sport in sports.keys()) bySport[sport] = JsonUtils.mapObjects(sports.optJSONArray(sport)) { parseLiveEntry(it) }
    }
    return LiveV2Home(
        favoriteIds = json.optJSONArray("favorite_ids").orEmpty().let { ids -> (0 until ids.length()).map { ids.optString(it) }.toSet() },
        yours = JsonUtils.mapObjects(json.optJSONArray("yours")) { parseLiveEntry(it) },
        events = JsonUtils.mapObjects(json.optJSONArray("events")) { parseLiveEventCard(it) },
        carriers = json.optJSONObject("carriers").stringMap(),
        scores = json.optJSONObject("scores").stringMap(),
        onNowBySport = bySport,
        newEpisodes = JsonUtils.mapObjects(json.optJSONArray("new_episodes")) { it },
        area = json.optJSONObject("area") ?: JSONObject(),
    )
}

/** The user's channels of the home, as the lineup loader reads them. */
val LiveV2Home.favorites: List<ChannelEntry> get() = yours

/** The lineup entries of a page (GET /api/live/lineup) under [key] (ResponseParsers.parseChannelList). */
fun parseLineupPage(page: JSONObject, key: String): List<ChannelEntry> =
    ApiClient().let { api -> JsonUtils.mapObjects(page.optJSONArray(key)) { api.parseLiveEntry(it) } }

/** GET /api/live/search for [query]: its games and channels and the search's status (HomeContentParser). */
suspend fun ApiClient.searchLive(query: String, limit: Int, language: String?): LiveSearchOutcome {
    val lang = language?.takeIf { it.isNotBlank() }?.let { "&lang=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
    val response = execute(buildBearerRequest("$baseUrl/api/live/search?q=${URLEncoder.encode(query, "UTF-8")}&limit=$limit$lang"))
    if (response.code !in 200..299) throw LiveResponseException(response.code)
    return HomeContentParser(this).parse(response)
}

/** GET /api/live/market: the user's area (dma, name, languages). */
suspend fun ApiClient.getLiveArea(): JSONObject = requestJson("/api/live/market")

/** PUT /api/live/market with the area's [dma] and [languages]. */
suspend fun ApiClient.saveLiveArea(dma: String, languages: List<String>): JSONObject =
    requestJson("/api/live/market", JSONObject().put("dma", dma).put("languages", JSONArray(languages)), method = "PUT")

/** POST /api/follows for a team or league by [title]; true once the server has it. */
suspend fun ApiClient.followTeam(title: String, leagueId: Int?): Boolean {
    val body = JSONObject().put("title", title).also { json -> if (leagueId != null) json.put("league_id", leagueId) }
    return requestJson("/api/follows", body, "POST").optBoolean("ok", true)
}

/** POST /api/live/your-channels for [canonicalId]. */
suspend fun ApiClient.addYourChannel(canonicalId: String): YourChannelsWriteResult =
    safeCall { requestJson("/api/live/your-channels", JSONObject().put("canonical_id", canonicalId), method = "POST") }

/** PUT /api/live/favorites: the older favourites call, for a server without your-channels. */
suspend fun ApiClient.setFavorites(channelId: String, favorite: Boolean): Boolean =
    runCatching { requestJson("/api/live/favorites", JSONObject().put("channel_id", channelId).put("favorite", favorite), method = "PUT") }.isSuccess

/** One channel of the home: the channel, its number, now and next, and its other feeds. */
internal fun ApiClient.parseLiveEntry(obj: JSONObject): ChannelEntry = MyChannel(
    channel = obj.parseChannel(),
    number = obj.optInt("num", 0),
    now = GuideParser.parseProgramme(obj.optJSONObject("now")) { imageUrl("w300", it) },
    next = GuideParser.parseProgramme(obj.optJSONObject("next")) { imageUrl("w300", it) },
    nearby = obj.optBoolean("nearby", false),
    providerLogo = obj.optStringOrNull("logo"),
    registryLogo = obj.optStringOrNull("registry_logo"),
    alternates = ArrayList(JsonUtils.mapObjects(obj.optJSONArray("other_feeds")) { it.parseChannel() }),
    rankingScore = obj.optDouble("ranking_score", 0.0),
)

/** One event of GET /api/live/events/consolidated (liveEventsFetch): its english_cascade [sources] and its [feeds]. */
internal fun ApiClient.parseLiveEvent(obj: JSONObject, sources: List<LiveEventSourceRef>, feeds: List<LiveEventFeed>): LiveEventCard =
    parseLiveEventCard(obj).copy(sourceCount = sources.size, sources = sources.map { it.streamId }, feeds = feeds)

/** One game or event of the home; sources are the ids of the channels that carry it. */
internal fun parseLiveEventCard(obj: JSONObject): LiveEventCard {
    val sources = obj.optJSONArray("sources").orEmpty().let { ids -> (0 until ids.length()).map { ids.optString(it) } }
    return LiveEventCard(
        name = obj.optStringOrNull("event_name") ?: obj.optString("title"),
        league = obj.optStringOrNull("league"),
        status = obj.optStringOrNull("status") ?: "unknown",
        startsAt = obj.optStringOrNull("starts_at"),
        sourceCount = sources.size,
        sources = sources,
        artworkUrl = obj.optStringOrNull("image"),
        eventId = obj.optStringOrNull("event_id"),
        teamA = obj.optStringOrNull("team_a"),
        teamB = obj.optStringOrNull("team_b"),
        sport = obj.optStringOrNull("sport"),
        stopsAt = obj.optStringOrNull("stops_at"),
        teamALogoUrl = null,
        teamBLogoUrl = null,
        leagueBadgeUrl = null,
        eventKey = obj.optStringOrNull("external_id"),
        defaultFeedId = null,
        feeds = emptyList(),
        posterUrl = null,
        heroImageUrl = null,
        artworkSource = null,
        artworkKind = null,
        artworkFallback = null,
        availability = null,
        channelMatchState = null,
        accountHasSources = null,
        mainEventEligible = null,
        verifiedLive = null,
        eligibilityExpiresAt = null,
        statusExpiresAt = null,
        statusObservedAt = null,
    )
}

private fun JSONObject?.stringMap(): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    this?.keys()?.forEach { key -> optStringOrNull(key)?.let { map[key] = it } }
    return map
}
