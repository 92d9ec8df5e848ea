package com.syteto.tv.data

import org.json.JSONObject

/** Asks for a password-reset mail (POST /api/auth/forgot-password); false on a non-2xx answer or any failure. */
suspend fun ApiClient.requestPasswordReset(email: String): Boolean = runCatching {
    val body = JSONObject().put("email", email)
    executeWithRetryDefault(buildPostRequest("/api/auth/forgot-password", null, body)).code in 200..299
}.getOrDefault(false)
