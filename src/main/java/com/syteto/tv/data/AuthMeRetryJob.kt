/*
 * Fetches the current account's entitlement from /api/auth/me and writes it, with user id, support
 * code and email, into AppSettings. An owner snapshot is taken once, and its bearer is reused for
 * every attempt. Each attempt goes through executeWithRetry, with a guard that the snapshot is
 * still the current owner. The loop ends early on a 2xx reply, on a non-retryable status or when
 * the owner changes. Thrown errors and retryable statuses back off and try again. The result
 * reports entitlement or null, the attempts used, the last HTTP code and whether any failure was
 * transient.
 */
package com.syteto.tv.data

import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * Retried `GET /api/auth/me`: bounded exponential backoff on retryable statuses. The entitlement
 * is applied to [AppSettings] only while the owner snapshot taken at the start is still current;
 * any other outcome leaves it unknown.
 */
class AuthMeRetryJob(
    private val maxAttempts: Int,
    private val initialBackoffMs: Long,
    private val apiClient: ApiClient,
) {

    suspend fun run(): EntitlementRefreshResult {
        // A zero or negative maxAttempts still gives one attempt.
        val attemptsAllowed = maxAttempts.coerceAtLeast(1)
        val owner = AppSettings.ownerSnapshot()
        // A blank bearer counts as missing, so the job returns with zero attempts and makes no
        // request.
        val bearer = owner.bearer?.takeIf { it.isNotBlank() }
        if (bearer == null) {
            return EntitlementRefreshResult(entitled = null, transientFailure = false, attempts = 0)
        }
        var lastStatus: Int? = null
        var transientFailure = false
        for (attempt in 1..attemptsAllowed) {
            // When the owner has changed, attempts counts only the finished attempts and
            // transientFailure is false, even if earlier attempts failed.
            if (!AppSettings.isCurrentOwner(owner)) return EntitlementRefreshResult(null, transientFailure = false, attempts = attempt - 1, httpCode = lastStatus)
            val response = runCatching {
                val builder = HttpRequestBuilder()
                builder.url(apiClient.baseUrl + "/api/auth/me")
                builder.header("Authorization", "Bearer $bearer")
                builder.get()
                apiClient.executeWithRetry(
                    request = builder.build(),
                    client = apiClient.warmClient,
                ) { AppSettings.isCurrentOwner(owner) }
            }.getOrElse {
                // Any exception from building or sending the request marks the run transient and
                // leaves response null, so the loop goes on to the backoff.
                transientFailure = true
                null
            }
            if (response != null) {
                lastStatus = response.code
                if (response.code in 200..299) {
                    val body = JSONObject(response.body)
                    // A missing or non-boolean "entitled" field reads as false.
                    val entitled = body.optBoolean("entitled", false)
                    val userId = AppSettings.parseUserId(body.opt("id"))
                    val supportCode = ClientHttp.optStringOrNull(body, "support_code")
                    val email = ClientHttp.optStringOrNull(body, "email")?.takeIf { it.isNotBlank() }
                    // A null result from ifOwnerCurrent is reported as entitled = null even after
                    // a 2xx reply; a non-null one is passed back as owner.
                    val applied = AppSettings.ifOwnerCurrent(owner) {
                        AppSettings.flag = entitled
                        userId?.let { AppSettings.setUserId(it) }
                        supportCode?.let { AppSettings.sessionLabel = it }
                        email?.let { AppSettings.deviceName = it }
                    }
                    return applied?.let {
                        EntitlementRefreshResult(entitled, transientFailure = false, attempts = attempt, httpCode = lastStatus, owner = it)
                    } ?: EntitlementRefreshResult(null, transientFailure = false, attempts = attempt, httpCode = lastStatus)
                }
                if (!ClientHttp.isRetryableStatus(response.code)) {
                    // 401/403: the bearer was rejected.
                    if (response.code == 401 || response.code == 403) {
                        ClientLogger.logAuth(
                            outcome = "token_invalid",
                            httpCode = response.code,
                        )
                    }
                    return EntitlementRefreshResult(null, transientFailure = false, attempts = attempt, httpCode = lastStatus)
                }
                transientFailure = true
            }
            // The delay doubles after each failed attempt: with initialBackoffMs 500 the waits are
            // 500, 1000 and 2000 ms, and there is no wait after the last attempt.
            if (attempt < attemptsAllowed) delay(initialBackoffMs * (1L shl (attempt - 1)))
        }
        // Reached only when every attempt failed retryably or threw, so transientFailure is true
        // here.
        return EntitlementRefreshResult(
            entitled = null,
            attempts = attemptsAllowed,
            httpCode = lastStatus,
            transientFailure = transientFailure,
        )
    }
}
