package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Releases a source lease on the server; `true` when the server answers with a 2xx status. */
class SubmitReportAction(private val apiClient: ApiClient) {

    suspend operator fun invoke(leaseToken: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val payload = JSONObject().apply { put("lease_token", leaseToken) }
            // Sends the current auth token; 4 is passed to execute as given.
            val resp = apiClient.execute(
                apiClient.buildPostRequest(
                    "/api/live/release",
                    apiClient.currentToken(),
                    payload,
                ),
                apiClient.client,
                4,
            )
            // Network or other exceptions yield false instead of propagating.
            resp.code in 200..299
        }.getOrDefault(false)
    }
}
