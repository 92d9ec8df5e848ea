package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

/** Asks the server to sign the user out of YouTube; the response is ignored. */
suspend fun ApiClient.signOutYoutube() = withContext(Dispatchers.IO) {
    val req = HttpRequestBuilder().apply {
        url("$baseUrl/api/youtube/sign-out")
        addHeader("Authorization", "Bearer ${requireToken()}")
        // OkHttp requires a POST body, so an empty one without media type is sent.
        method("POST", byteArrayOf().toRequestBody(null))
    }.build()
    executeWithRetryDefault(req, warmClient)
    Unit
}
