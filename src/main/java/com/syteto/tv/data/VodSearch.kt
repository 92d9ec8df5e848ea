package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** `GET /api/search`: the titles matching [query] (ui/search SearchViewModel2's VOD lane), read by ParseResultsPage. */
suspend fun ApiClient.getVOD(query: String, language: String?): List<HomeItem> = withContext(Dispatchers.IO) {
    val langParam = if (language.isNullOrBlank()) "" else "&lang=" + URLEncoder.encode(language, "UTF-8")
    val request = Request.Builder()
        .url("$baseUrl/api/search?q=${URLEncoder.encode(query, "UTF-8")}$langParam")
        .header("Authorization", "Bearer $authToken")
        .build()
    val response = executeWithRetryDefault(request, warmClient)
    if (response.code !in 200..299) throw IOException("GET /api/search failed with HTTP ${response.code}")
    ParseResultsPage(this@getVOD, response).parse().items
}
