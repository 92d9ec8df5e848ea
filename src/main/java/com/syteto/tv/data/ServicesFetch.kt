/*
 * Loads the services snapshot: an authenticated GET is sent through the retry helper on
 * warmClient, a non-2xx status is raised as IOException, and the JSON body is handed to
 * parseProviderIds.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

suspend fun ApiClient.fetchServices(): ServicesSnapshot = withContext(Dispatchers.IO) {
    val requestBuilder = Request.Builder()
        .url("$baseUrl/api/me/services")
        .get()
    val response = executeWithRetryDefault(requestBuilder.withAuth().build(), warmClient)
    if (response.code !in 200..299) {
        throw IOException("GET /api/me/services failed with HTTP ${response.code}")
    }
    parseProviderIds(JSONObject(response.body))
}
