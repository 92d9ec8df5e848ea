/*
 * Posts the lease token to the heartbeat endpoint on its own HTTP client and reports whether the
 * reply was 2xx; runCatching turns any thrown exception, such as one from requireToken, into
 * false.
 */
package com.syteto.tv.data

import org.json.JSONObject

/**
 * Sends a live playback heartbeat; returns false on any failure.
 */
class SendLiveHeartbeat(
    private val leaseToken: String,
    private val apiClient: ApiClient,
) {
    suspend operator fun invoke(): Boolean = runCatching {
        val body = JSONObject().put("lease_token", leaseToken)
        val code = apiClient.execute(
            apiClient.postJsonRequest("/api/live/heartbeat", apiClient.requireToken(), body),
            apiClient.heartbeatClient,
        ).code
        code in 200..299
    }.getOrDefault(false)
}
