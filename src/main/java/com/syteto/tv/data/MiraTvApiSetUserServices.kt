/*
 * Sends the chosen provider ids as a JSON body in a PUT and parses the server's reply into a
 * UserServicesResult, throwing IOException on any non-2xx status.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

  /**
 * Save the user's selected streaming services (provider ids) and return the stored
 * result. Throws IOException on failure.
 */
  suspend fun MiraTvApi.setUserServices(providerIds: List<Int>): UserServicesResult = withContext(Dispatchers.IO) {
  // The list becomes a JSON array, so [8, 337] is sent as {"provider_ids":[8,337]}, and an empty
  // list sends an empty array.
  val body = JSONObject().put("provider_ids", JSONArray(providerIds)).toString()
  val request =
    Request.Builder()
      .url("${baseUrl}/api/me/services")
      .header("Authorization", "Bearer ${authToken()}")
      .put(body.toRequestBody(jsonMediaType))
      .build()
  val response = execute(request)
  if (response.code !in 200..299) {
    throw IOException("PUT /api/me/services failed with HTTP ${response.code}")
  }
  parseUserServices(JSONObject(response.body))
  }
