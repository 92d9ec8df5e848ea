/*
 * Turns a route into the string key its focus is filed under, and carries a HomeItem to and from a
 * JSONObject so it can be kept as text. Writing keeps every field's key and uses JSON null for
 * absent values; reading rebuilds the item and treats blank strings like absent ones.
 */
package routing

import com.syteto.tv.Route
import com.syteto.tv.data.HomeItem
import org.json.JSONObject

/** The key rail-focus memory and saved state file a route's focus under. */
fun routeKey(route: Route): String = when (route) {
    is Route.Browse -> "browse:${route.title}"
    is Route.ViewAll -> "viewall:${route.spec.railKey ?: route.spec.title}"
    is Route.Detail -> "detail:${route.item.mediaType}:${route.item.id}"
    is Route.Episodes -> "episode:${route.item.id}"
    is Route.SourcePicker -> "source:${route.item.id}"
    is Route.Person -> "person:${route.personId}"
    is Route.Group -> "group:${route.spec.kind.name}:${route.spec.id}"
    is Route.YouTube -> "youtube:${route.videoId}"
    is Route.WebPlayer -> "webplayer:${route.packageName}"
    is Route.Player -> "player"
    is Route.ProfileEdit -> "profile_edit"
    else -> route.toString().lowercase()
}

fun homeItemToJson(item: HomeItem): JSONObject = JSONObject()
    .put("id", item.id)
    .put("title", item.title)
    .put("mediaType", item.mediaType)
    .put("posterUrl", item.posterUrl ?: JSONObject.NULL)
    .put("backdropUrl", item.backdropUrl ?: JSONObject.NULL)
    .put("logoUrl", item.logoUrl ?: JSONObject.NULL)
    .put("subtitle", item.subtitle ?: JSONObject.NULL)
    .put("synopsis", item.synopsis ?: JSONObject.NULL)
    .put("season", item.season ?: JSONObject.NULL)
    .put("episode", item.episode ?: JSONObject.NULL)
    .put("year", item.year ?: JSONObject.NULL)
    .put("personId", item.personId ?: JSONObject.NULL)
    .put("collectionId", item.collectionId ?: JSONObject.NULL)
    .put("groupKind", item.groupKind ?: JSONObject.NULL)
    .put("studioSlug", item.studioSlug ?: JSONObject.NULL)

/**
 * Returns null when id is missing or blank; no item is built without it.
 */
fun homeItemFromJson(json: JSONObject): HomeItem? {
    val id = json.optString("id").takeUnless { it.isBlank() } ?: return null
    // isNull is also true for a missing key, so both cases give null; a blank string does too, so
    // "" and "  " come back as null.
    fun str(key: String) = if (json.isNull(key)) null else json.optString(key).takeUnless { it.isBlank() }
    // Missing or JSON null gives null; any present value goes through optInt, so 3 and "3" both
    // give 3 and a non-numeric value gives 0.
    fun int(key: String) = if (json.isNull(key) || !json.has(key)) null else json.optInt(key)
    // title and mediaType use plain optString, so when absent they come back as an empty string,
    // not null.
    return HomeItem(
        id = id,
        title = json.optString("title"),
        mediaType = json.optString("mediaType"),
        posterUrl = str("posterUrl"),
        backdropUrl = str("backdropUrl"),
        logoUrl = str("logoUrl"),
        subtitle = str("subtitle"),
        synopsis = str("synopsis"),
        season = int("season"),
        episode = int("episode"),
        year = int("year"),
        personId = int("personId"),
        collectionId = int("collectionId"),
        groupKind = str("groupKind"),
        studioSlug = str("studioSlug"),
    )
}
