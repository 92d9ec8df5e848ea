package com.syteto.tv.data

import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Fetch the signed-in user's stored connections
 * (GET /api/connections -> bare list[ConnectionResponse]).
 *
 * Throws [IOException] on every abnormal outcome; there is no empty-list
 * fallback:
 *   - non-2xx HTTP;
 *   - empty body;
 *   - a body that is not a bare JSON array, or has trailing content after it;
 *   - malformed JSON;
 *   - any row that is not an object;
 *   - a row whose `id` is missing or is not a positive Int/Long. String,
 *     Boolean, Double, BigDecimal and BigInteger ids are each rejected with
 *     their own error, as is any other type;
 *   - a row without a non-blank `kind` string.
 * Only `backup_warning` is optional (absent/blank/"null" -> null).
 */
suspend fun ApiClient.fetchConnections(): List<UserConnection> {
    val req = Request.Builder()
        .url("$baseUrl/api/connections")
        .addHeader("Authorization", "Bearer ${requireToken()}")
        .build()
    val resp = executeWithRetryDefault(req)
    if (resp.code !in 200..299) {
        throw IOException("GET /api/connections failed with HTTP ${resp.code}")
    }
    // Trimming first means a whitespace-only body counts as empty.
    val text = resp.body.trim()
    if (text.isEmpty()) {
        throw IOException("GET /api/connections returned an empty body")
    }
    val body: JSONArray = try {
        val tokener = JSONTokener(text)
        val value = tokener.nextValue()
        if (value !is JSONArray) {
            throw IOException(
                "GET /api/connections 200 body is not a bare JSON array; the backend returns a bare list[ConnectionResponse], never an object wrapper",
            )
        }
        if (tokener.nextClean() != '\u0000') {
            throw IOException(
                "GET /api/connections 200 body has trailing non-whitespace content after the JSON array",
            )
        }
        value
    } catch (e: IOException) {
        throw e
    } catch (e: JSONException) {
        throw IOException("GET /api/connections returned malformed JSON: ${e.message}", e)
    }
    val out = ArrayList<UserConnection>(body.length())
    for (i in 0 until body.length()) {
        // A JSON null element comes back as JSONObject.NULL rather than Kotlin null, so it also
        // fails the object check below.
        val entry = body.opt(i)
        if (entry !is JSONObject) {
            throw IOException("GET /api/connections row $i is not an object")
        }
        val id = when (val rawId = entry.opt("id")) {
            null -> throw IOException("GET /api/connections row $i is missing the required id")
            is Int -> rawId.toLong()
            is Long -> rawId
            // A string id is rejected rather than coerced to the integer it spells.
            is String -> throw IOException(
                "GET /api/connections row $i has a string id, must be an integer",
            )
            is Boolean -> throw IOException(
                "GET /api/connections row $i has a boolean id, must be an integer",
            )
            // Fractional ids are rejected rather than truncated or rounded.
            is Double -> throw IOException(
                "GET /api/connections row $i has a fractional/floating-point id, must be an integer",
            )
            is BigDecimal -> throw IOException(
                "GET /api/connections row $i has a decimal/exponent id, must be an integer",
            )
            // BigInteger.toLong() keeps only the low 64 bits, so an id outside
            // Long range would alias a different, in-range id.
            is BigInteger -> throw IOException(
                "GET /api/connections row $i has an overflowing id (exceeds Long.MAX_VALUE)",
            )
            else -> throw IOException(
                "GET /api/connections row $i has an unsupported id type: ${rawId.javaClass.name}",
            )
        }
        // Zero and negative ids such as 0 or -3 are rejected.
        if (id <= 0L) {
            throw IOException("GET /api/connections row $i has a non-positive integer id: $id")
        }
        // The safe cast rejects a non-string kind such as 5 instead of stringifying it, and takeIf
        // rejects "" or "  ".
        val kind = (entry.opt("kind") as? String)
            ?.takeIf { it.isNotBlank() }
            ?: throw IOException("GET /api/connections row $i is missing a non-blank string kind")
        // optString returns "" for an absent key and "null" for a JSON null, so both become null
        // here. A literal "null" string does too, while a non-string value such as 5 is kept as
        // "5".
        val warning = entry.optString("backup_warning")
            .takeIf { it.isNotBlank() && it != "null" }
        out.add(UserConnection(id = id, kind = kind, backupWarning = warning))
    }
    return out
}
