package com.syteto.tv.data

import org.json.JSONObject

/**
 * Complete a password reset. Sent without an auth token. Returns true on
 * success and false on any failure.
 */
internal suspend fun MiraTvApi.resetPassword(
    token: String,
    newPassword: String,
): Boolean {
    // runCatching turns any thrown error, from building or sending the request, into false.
    return runCatching {
        val body = JSONObject()
            .put("token", token)
            .put("new_password", newPassword)
        val response = execute(
            postRequest(
                path = "/api/auth/reset-password",
                json = body,
            ),
        )
        response.code in 200..299
    }.getOrDefault(false)
}
