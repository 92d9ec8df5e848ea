/*
 * Replaces the viewer's provider ids with one authenticated PUT and returns the ids parsed from
 * the response body, not the list that was sent.
 */
package com.syteto.tv.data

import java.io.IOException
import okhttp3.Request.Builder as HttpRequestBuilder
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** Update the viewer's service provider preferences. */
suspend fun ApiClient.updateServices(providerIds: List<Int>): List<Int> {
    // The ids go out as a JSON array, so [8, 337] becomes {"provider_ids":[8,337]}.
    val body = JSONObject().put("provider_ids", JSONArray(providerIds))
    val request = HttpRequestBuilder().apply {
        url(baseUrl + "/api/me/services")
        header("Authorization", "Bearer ${requireToken()}")
        put(body.toString().toRequestBody(jsonMediaType))
    }.build()
    val response = executeWithRetryDefault(request)
    // A non-2xx status throws IOException instead of returning a list.
    if (response.code !in 200..299) {
        throw IOException("PUT /api/me/services failed with HTTP ${response.code}")
    }
    return parseProviderIds(JSONObject(response.body)).providerIds
}
