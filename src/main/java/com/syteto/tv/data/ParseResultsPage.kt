/*
 * Parses a search response into a VodSearchOutcome, placing results that carry a replay label
 * after those without. The outcome also holds the parsed status and the live_first flag.
 */
package com.syteto.tv.data

import org.json.JSONObject

class ParseResultsPage(
    private val api: ApiClient,
    private val response: HttpResponse,
) {
    fun parse(): VodSearchOutcome {
        val json = JSONObject(response.body)
        JsonUtils.check(json)
        val parsed = buildList {
            val results = json.optJSONArray("results").orEmpty()
            for (i in 0 until results.length()) {
                // Non-object entries are skipped.
                val obj = results.optJSONObject(i) ?: continue
                add(api.parseMedia(obj))
            }
        }
        val withReplay = parsed.filter { it.replayLabel != null }
        val withoutReplay = parsed.filter { it.replayLabel == null }
        // Each group keeps its original order, e.g. [A(replay), B, C(replay)] becomes [B, A, C].
        val reordered = withoutReplay + withReplay
        return VodSearchOutcome(reordered, ResponseParsers.parseStatus(json), json.optBoolean("live_first", false))
    }
}
