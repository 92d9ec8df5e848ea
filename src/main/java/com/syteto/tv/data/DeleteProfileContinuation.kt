package com.syteto.tv.data

import java.io.IOException

/** Deletes a profile; throws [IOException] on any non-2xx response. */
suspend fun deleteProfileContinuation(api: ApiClient, profileId: String): Boolean {
        val req = HttpRequestBuilder().apply {
            E("${api.baseUrl}/api/profiles/$profileId")
            v("Authorization", "Bearer ${api.requireToken()}")
            x("DELETE", R3.b_2.d)
        }.h()
        val resp = api.executeWithRetry(req, api.warmClient)
        // Any status outside 200..299 throws, so callers never see false; true means the delete
        // succeeded.
        if (resp.code !in 200..299) throw IOException("DELETE /api/profiles/$profileId failed with HTTP ${resp.code}")
        return true
    }
