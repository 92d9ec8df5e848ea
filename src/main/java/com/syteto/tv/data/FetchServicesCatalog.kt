/*
 * Fetches the service catalog with a bearer token and maps each object in the reply's services
 * array to a ServiceCatalogEntry with a w185 logo URL.
 */
package com.syteto.tv.data

import okhttp3.Request as HttpRequest
import org.json.JSONObject

/** GET /api/me/services/catalog — every catalog service with its resolved
 *  logo URL. Empty on a non-2xx reply; other failures propagate. */
suspend fun ApiClient.fetchServicesCatalog(): List<ServiceCatalogEntry> {
        val req = HttpRequest.Builder()
            .url("$baseUrl/api/me/services/catalog")
            .header("Authorization", "Bearer ${requireToken()}")
            .get()
            .build()

        val resp = executeWithRetryDefault(req, client = warmClient)
        if (resp.code !in 200..299) return emptyList()

        // A 2xx body that is not valid JSON throws here, as nothing in this function catches.
        val root = JSONObject(resp.body)

        val out = mutableListOf<ServiceCatalogEntry>()
        val arr = JsonUtils.arrayOrEmpty(root.optJSONArray("services"))
        for (i in 0 until arr.length()) {
            // Non-object items are skipped, so the list can be shorter than the array.
            val o = arr.optJSONObject(i) ?: continue
            out += ServiceCatalogEntry(
                providerId = o.optInt("provider_id"),
                name = o.optString("name"),
                logoUrl = resolveImageUrl("w185", JsonUtils.stringOrNull(o, "logo_url")),
            )
        }
        return out
    }
