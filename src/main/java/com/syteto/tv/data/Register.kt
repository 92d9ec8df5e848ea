package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Create a new account, then log in to get a session.
 *  Returns the access token, or null when the API rejects the request or anything fails. */
suspend fun MiraTvApi.register(email: String, password: String): String? = withContext(Dispatchers.IO) {
    runCatching {
        val payload = JSONObject()
            .put("email", email)
            .put("password", password)
        val resp = execute(postRequest("/api/auth/register", payload))
        // Any other status returns null without a login attempt. On success the token comes from a
        // separate login call, which stores the session.
        if (resp.code !in listOf(200, 201, 409)) return@withContext null
        // On 409 the account already exists; log in anyway.
        login(email, password)
    }.getOrNull()
}
