/*
 * Asks the watch-providers endpoint where a title is available and maps each entry to a
 * WatchProvider, returning an empty list on a non-2xx status.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

  /**
 * Where a title can be watched. A non-2xx response yields an empty list.
 */
  suspend fun MiraTvApi.watchProviders(mediaType: String, tmdbId: Long): List<WatchProvider> = withContext(Dispatchers.IO) {
  val request =
    Request.Builder()
      .url("${baseUrl}/api/watch-providers/${mediaType}/${tmdbId}")
      .header("Authorization", "Bearer ${authToken()}")
      .build()
  val response = execute(request, liveClient)
  if (response.code !in 200..299) return@withContext emptyList()
  JSONObject(response.body).optJSONArray("providers").orEmpty().mapObjects {
    // availability defaults to "subscription". connected stays null when the key is absent or JSON
    // null, which keeps an unknown state apart from the false that optBoolean alone would give.
    WatchProvider(
      providerId = it.optInt("provider_id"),
      name = it.optString("provider_name"),
      logoUrl = it.optStringOrNull("logo_url"),
      availability = it.optString("availability", "subscription"),
      androidTvPackage = it.optStringOrNull("android_tv_package"),
      launch = it.optStringOrNull("launch"),
      connected = if (it.has("connected") && !it.isNull("connected")) it.optBoolean("connected") else null,
    )
  }
  }
