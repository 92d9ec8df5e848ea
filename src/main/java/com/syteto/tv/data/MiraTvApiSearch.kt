/*
 * Runs a query against the search endpoint on the IO dispatcher and turns each results object into
 * a HomeItem through parseHomeItem; a non-2xx status throws IOException rather than returning an
 * empty list.
 */
package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

  /** Search the shared TMDB index. */
  suspend fun MiraTvApi.search(query: String): List<HomeItem> = withContext(Dispatchers.IO) {
  // Encoding stops reserved characters from breaking the q parameter, so "a b&c" is sent as
  // "a+b%26c".
  val encoded = URLEncoder.encode(query, "UTF-8")
  val request =
    Request.Builder()
      .url("$baseUrl/api/search?q=$encoded")
      .header("Authorization", "Bearer ${authToken()}")
      .build()
  val response = execute(request, liveClient)
  if (response.code !in 200..299) {
    throw IOException("GET /api/search failed with HTTP ${response.code}")
  }
  val results = JSONObject(response.body).optJSONArray("results").orEmpty()
  results.mapObjects { parseHomeItem(it) }
  }
