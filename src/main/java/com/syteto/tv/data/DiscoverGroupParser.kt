package com.syteto.tv.data

import org.json.JSONObject

/**
 * One row of the Discover group lists (GET /api/collections, /api/networks, /api/studios):
 * {id, collection_id, name, logo_key, count, poster_url}. A row without an id is keyed by its name.
 */
fun ApiClient.parseCollection(obj: JSONObject): DiscoverGroup {
    val name = obj.optStringOrNull("name") ?: ""
    return DiscoverGroup(
        id = obj.optStringOrNull("id") ?: name,
        collectionId = obj.optLong("collection_id", 0L).takeIf { it > 0L },
        name = name,
        logoKey = obj.optStringOrNull("logo_key"),
        count = obj.optInt("count", 0),
        posterUrl = resolveImageUrl("w342", obj.optStringOrNull("poster_url")),
    )
}
