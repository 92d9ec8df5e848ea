package com.syteto.tv.data

import org.json.JSONArray
import org.json.JSONObject

/**
 * The JSON helpers the parsers share, as one object. The top-level functions of JsonHelpers.kt
 * belong to the same family; [JsonHelpers], [JsonChecks], [ResponseChecks] and [ClientHttp] are
 * its other names.
 */
object JsonUtils {
    /** A server profile id: a UUID ([uuidPattern]). */
    val profileIdPattern = uuidPattern

    /** A parental PIN: exactly four digits. */
    val pinPattern = Regex("^\\d{4}$")

    /** [array], or an empty array for a missing one. */
    @JvmStatic
    fun arrayOrEmpty(array: JSONArray?): JSONArray = array ?: JSONArray()

    @JvmStatic
    fun orEmpty(array: JSONArray?): JSONArray = array ?: JSONArray()

    @JvmStatic
    fun orEmptyArray(array: JSONArray?): JSONArray = array ?: JSONArray()

    @JvmStatic
    fun nonNull(array: JSONArray?): JSONArray = array ?: JSONArray()

    /** The string at [key], or null when it is missing, JSON null or blank. */
    @JvmStatic
    fun stringOrNull(obj: JSONObject, key: String): String? = obj.optStringOrNull(key)

    @JvmStatic
    fun optStringOrNull(obj: JSONObject, key: String): String? = obj.optStringOrNull(key)

    @JvmStatic
    fun optNullableString(obj: JSONObject, key: String): String? = obj.optStringOrNull(key)

    @JvmStatic
    fun optString(obj: JSONObject, key: String): String? = obj.optStringOrNull(key)

    /** The int at [key], or null when it is missing, JSON null or not a number. */
    @JvmStatic
    fun intOrNull(obj: JSONObject, key: String): Int? =
        if (!obj.has(key) || obj.isNull(key)) null else (obj.opt(key) as? Number)?.toInt() ?: obj.optString(key).trim().toIntOrNull()

    /** The objects of [array] passed through [transform]; other entries are skipped. */
    @JvmStatic
    fun <T> mapObjects(array: JSONArray?, transform: (JSONObject) -> T): List<T> {
        if (array == null) return emptyList()
        return (0 until array.length()).mapNotNull { i -> array.optJSONObject(i)?.let(transform) }
    }

    /** [body] as an object, or null when it is not one. */
    @JvmStatic
    fun parseObject(body: String?): JSONObject? =
        body?.takeIf { it.isNotBlank() }?.let { runCatching { JSONObject(it) }.getOrNull() }

    /** The body of a live resolve: the channel's id, or a stream id with the connection it is on. */
    @JvmStatic
    fun buildResolveBody(connId: Int?, id: String): JSONObject =
        if (connId == null) JSONObject().put("channel_id", id) else JSONObject().put("stream_id", id).put("conn_id", connId)

    /** Statuses worth another attempt: 408, 425, 429 and every 5xx. */
    @JvmStatic
    fun isRetryableStatus(code: Int): Boolean = code == 429 || code == 408 || code == 425 || code in 500..599

    /** The compiled not-null check the parsers run on a parsed body; [message] names the value. */
    @JvmStatic
    fun check(obj: JSONObject?, message: String? = null): JSONObject =
        obj ?: throw NullPointerException(message ?: "JSON body was null")

    @JvmStatic
    fun requireSuccess(obj: JSONObject?): JSONObject = check(obj)
}

typealias JsonHelpers = JsonUtils

typealias JsonChecks = JsonUtils

typealias ResponseChecks = JsonUtils

typealias ClientHttp = JsonUtils

/** The string at [key], or null when it is missing, JSON null or blank. */
fun JSONObject.optStringOrNull(key: String): String? =
    if (!has(key) || isNull(key)) null else optString(key).takeIf { it.isNotBlank() }

fun JSONObject.optStringNonBlank(key: String): String? = optStringOrNull(key)

/** [this], or an empty array for a missing one. */
fun JSONArray?.orEmpty(): JSONArray = this ?: JSONArray()

/** The not-null check, as the extension some parsers call. */
fun JSONObject.check(): JSONObject = this

/**
 * One channel of the paged live catalogue (channels2): a blank logo becomes null, source_count
 * defaults to 1, the flags to false.
 */
fun JSONObject.parseChannel(): LiveChannel2 = LiveChannel2(
    id = optStringOrNull("id") ?: optStringOrNull("stream_id") ?: "",
    name = optStringOrNull("name") ?: "Channel",
    category = optStringOrNull("category") ?: "Live",
    logo = optStringOrNull("logo"),
    epgChannelId = optStringOrNull("epg_channel_id"),
    hasEpg = optBoolean("has_epg", false),
    epgStatus = optStringOrNull("epg_status"),
    sourceCount = optInt("source_count", 1),
    autoFailover = optBoolean("auto_failover", false),
    streamId = optStringOrNull("stream_id"),
    connId = JsonUtils.intOrNull(this, "conn_id"),
    nowPlaying = optJSONObject("now_playing")?.optStringOrNull("title") ?: optStringOrNull("now_playing"),
)

fun JSONObject.optNullableString(key: String): String? = optStringOrNull(key)
