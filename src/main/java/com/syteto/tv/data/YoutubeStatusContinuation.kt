package com.syteto.tv.data

import org.json.JSONObject

suspend fun youtubeStatusContinuation(api: ApiClient): YoutubeStatus {
        val req = HttpRequestBuilder().apply {
            E("${api.baseUrl}/api/youtube/status")
            v("Authorization", "Bearer ${api.requireToken()}")
        }.h()
        val resp = api.executeWithRetry(req, api.warmClient)
        // optBoolean reads missing keys as false, so absent fields report not configured and not
        // signed in.
        val json = JSONObject(resp.body)
        return YoutubeStatus(
            configured = json.optBoolean("configured"),
            signedIn = json.optBoolean("signed_in"),
        )
    }
