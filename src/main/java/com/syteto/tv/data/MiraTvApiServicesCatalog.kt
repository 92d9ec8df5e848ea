package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

  /**
 * The streaming-service provider catalog for the "your services" picker, one provider_id
 * per service. A non-2xx response yields an empty list.
 */
  suspend fun MiraTvApi.servicesCatalog(): List<ServiceCatalogEntry> = withContext(Dispatchers.IO) {
  val request =
    Request.Builder()
      .url("${baseUrl}/api/me/services/catalog")
      .header("Authorization", "Bearer ${authToken()}")
      .build()
  val response = execute(request, liveClient)
  // An error leaves the picker empty instead of throwing.
  if (response.code !in 200..299) return@withContext emptyList()
  JSONObject(response.body).optJSONArray("services").orEmpty().mapObjects {
    // A missing provider_id reads as 0 via optInt, and such entries are not filtered out.
    ServiceCatalogEntry(
      providerId = it.optInt("provider_id"),
      name = it.optString("name"),
      logoUrl = imageProxy("w185", it.optStringOrNull("logo_url")),
    )
  }
  }
