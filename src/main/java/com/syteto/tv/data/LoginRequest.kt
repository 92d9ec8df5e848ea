package com.syteto.tv.data

import billing.ApiParsers
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import org.json.JSONException
import org.json.JSONObject

/**
 * E-mail sign-in: POST /api/auth/login. A 2xx answer with a token is committed to [AuthSession]
 * the way the device-code sign-in commits its token (beginRequest, then commitDecision with the
 * e-mail and the entitlement, then the user id for the new owner). Null on any other answer, a
 * failed request, or a decision a newer sign-in or a sign-out has superseded.
 */
suspend fun ApiClient.login(email: String, password: String): LoginSession? {
    val decision = AuthSession.beginRequest()
    val job = currentCoroutineContext()[Job]
    val root = try {
        val resp = executeWithRetryDefault(buildPostRequest("/api/auth/login", null, ApiParsers.buildLoginBody(email, password, null)))
        if (resp.code !in 200..299) return null
        JSONObject(resp.body)
    } catch (e: IOException) {
        return null
    } catch (e: JSONException) {
        return null
    }
    val token = root.optStringOrNull("access_token")?.takeIf { it.isNotBlank() } ?: return null
    val entitled = root.optBoolean("entitled", false)
    var owner = AuthSession.commitDecision(decision, job, token, email, entitled) ?: return null
    AuthSession.parseUserId(root.opt("user_id"))?.let { id ->
        AuthSession.ifOwnerCurrent(owner) { AuthSession.setUserId(id) }?.let { owner = it }
    }
    return LoginSession(owner, email, entitled)
}

/** Sign-up: the account is created ([registerAccount]), then signed in with [login]; null when either fails. */
suspend fun ApiClient.loginIfNeeded(email: String, password: String, creatorCode: String?): LoginSession? =
    if (registerAccount(email, password, creatorCode)) login(email, password) else null
