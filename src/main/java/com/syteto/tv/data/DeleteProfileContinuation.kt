/*
 * Sends a bearer-authenticated DELETE for one profile id through the ApiClient's retrying executor
 * on its warm client, then checks the status code.
 */
package com.syteto.tv.data

import java.io.IOException
import okhttp3.RequestBody.Companion.toRequestBody

/** Deletes a profile; throws [IOException] on any non-2xx response. */
suspend fun deleteProfileContinuation(api: ApiClient, profileId: String): Boolean {
        val req = HttpRequestBuilder().apply {
            url("${api.baseUrl}/api/profiles/$profileId")
            header("Authorization", "Bearer ${api.requireToken()}")
            method("DELETE", ByteArray(0).toRequestBody())
        }.build()
        val resp = api.executeWithRetry(req, api.warmClient)
        if (resp.code !in 200..299) throw IOException("DELETE /api/profiles/$profileId failed with HTTP ${resp.code}")
        // Reached only after a 2xx status, so callers learn of failure through the exception,
        // never through false.
        return true
    }
