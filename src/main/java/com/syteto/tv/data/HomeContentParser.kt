/*
 * Turns a home-content JSON body into a LiveSearchOutcome by mapping the "games" array to cards
 * and dropping repeated games, collecting channels from "channels" through the api client's entry
 * parser, and reading status from the same payload.
 */
package com.syteto.tv.data

import org.json.JSONObject

/** Parses the home content endpoint: deduplicated live games, channels, and status. */
class HomeContentParser(private val apiClient: ApiClient) {
    fun parse(response: HttpResponse): LiveSearchOutcome {
        val payload = JSONObject(response.body)
        val allGames = JsonUtils.mapObjects(
            JsonUtils.orEmpty(payload.optJSONArray("games")),
            ::parseLiveEventCard,
        ).toMutableList()
        val seenGames = HashSet<String>()
        val dedupedGames = allGames.filter { game ->
            val key = game.eventKey ?: game.eventId ?: game.name
            seenGames.add(key)
        }
        val channelsArray = JsonUtils.orEmpty(payload.optJSONArray("channels"))
        val channels = (0 until channelsArray.length()).mapNotNull { index ->
            channelsArray.optJSONObject(index)?.let { apiClient.parseLiveEntry(it) }
        }
        return LiveSearchOutcome(ArrayList(dedupedGames), ArrayList(channels), ResponseParsers.parseStatus(payload))
    }
}
