/*
 * Posts credentials to the login endpoint. A 2xx reply with a non-blank access_token stores the
 * token, the email and the entitled flag.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun MiraTvApi.login(email: String, password: String): String? = withContext(Dispatchers.IO) {
    runCatching {
        val payload = JSONObject()
            .put("email", email)
            .put("password", password)
        val resp = execute(postRequest("/api/auth/login", payload))
        // A non-2xx status or a blank token returns null before anything is stored.
        if (resp.code !in 200..299) return@withContext null
        val root = JSONObject(resp.body)
        val token = root.optString("access_token")
        if (token.isBlank()) return@withContext null
        accessToken = token
        AuthManager.setToken(token)
        AuthManager.setEmail(email)
        AuthManager.setEntitled(root.optBoolean("entitled", false))
        token
    }.getOrNull()
}
