/*
 * Asks the backend which source mode the signed-in account uses and turns the answer into a
 * Boolean: true for the shared pool, false for the account's own sources. It sends one authorized
 * GET to /api/auth/me through ApiClient. It then checks the status, the body, the JSON shape and
 * the value in turn, and throws IOException at the first check that fails, so a caller never gets
 * a guessed default.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

internal class AuthSourceModeFetcher(
    private val apiClient: ApiClient,
) {
    suspend fun fetchSourceMode(): Boolean {
        val token = apiClient.requireToken()
        // A blank token fails before any request is sent.
        if (token.isBlank()) {
            throw IOException("No auth token available")
        }

        val request =
            HttpRequestBuilder()
                .url("${apiClient.baseUrl}/api/auth/me")
                .header("Authorization", "Bearer $token")
                .get()
                .build()
        val response = apiClient.sendRequest(request)
        if (response.code !in 200 until 300) {
            throw IOException("GET /api/auth/me failed with HTTP ${response.code}")
        }

        val body = response.body.trim()
        if (body.isEmpty()) {
            throw IOException("GET /api/auth/me returned an empty body")
        }

        val json =
            try {
                JSONObject(body)
            } catch (e: JSONException) {
                throw IOException(
                    "GET /api/auth/me returned malformed JSON: ${e.message}",
                    e,
                )
            }
        // A key holding JSON null counts as missing, so {"source_mode": null} fails here rather
        // than at the type check.
        if (!json.has("source_mode") || json.isNull("source_mode")) {
            throw IOException("GET /api/auth/me 200 body is missing source_mode")
        }

        val raw = json.opt("source_mode")
        if (raw !is String) {
            throw IOException("GET /api/auth/me source_mode is not a string")
        }
        // Case and surrounding spaces are ignored, so " Pool " gives true; any other text throws
        // instead of choosing a side.
        return when (raw.trim().lowercase()) {
            "pool" -> true
            "own" -> false
            else -> throw IOException("GET /api/auth/me returned unknown source_mode '$raw'")
        }
    }
}

/** True when the account plays from the shared pool, false on its own sources (GET /api/auth/me). */
suspend fun ApiClient.fetchAuthSourceMode(): Boolean = AuthSourceModeFetcher(this).fetchSourceMode()
