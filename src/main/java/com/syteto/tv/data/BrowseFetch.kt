/*
 * Fetches the browse feed for one media type using the bearer token and the warm client, then
 * parses the JSON body into ParsedHome.
 */
package com.syteto.tv.data

import java.io.IOException
import org.json.JSONObject

suspend fun ApiClient.browseFetch(mediaType: String): ParsedHome {
    val token = requireToken()
    val request = HttpRequestBuilder().apply {
        url("$baseUrl/api/browse/$mediaType")
        header("Authorization", "Bearer $token")
        applyDefaults()
    }.build()
    val response = executeRequest(request, warmClient)
    // Any status outside 200–299 throws IOException before parsing is attempted.
    if (response.code !in 200..299) {
        throw IOException("GET /api/browse/$mediaType failed with HTTP ${response.code}")
    }
    return parseHome(JSONObject(response.body))
}
