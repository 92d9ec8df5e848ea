/*
 * Queries the YouTube status endpoint with the bearer token on the warm client and maps two JSON
 * flags into a YoutubeStatus.
 */
package com.syteto.tv.data

import org.json.JSONObject

suspend fun youtubeStatusContinuation(api: ApiClient): YoutubeStatus {
        val req = HttpRequestBuilder().apply {
            url("${api.baseUrl}/api/youtube/status")
            header("Authorization", "Bearer ${api.requireToken()}")
        }.build()
        val resp = api.executeWithRetry(req, api.warmClient)
        val json = JSONObject(resp.body)
        // optBoolean turns a missing or non-boolean flag into false.
        return YoutubeStatus(
            configured = json.optBoolean("configured"),
            signedIn = json.optBoolean("signed_in"),
        )
    }
