package com.syteto.tv.data

import java.io.IOException
import org.json.JSONObject

/**
 * Verify PIN for a profile. On success, a non-blank `profile_token` from the response
 * is stored together with [profileId] in [AppSettings.accountLabelCache].
 */
suspend fun verifyPinCoroutine(client: ApiClient, profileId: String, pin: String): Boolean {
    val path = "/api/profiles/$profileId/verify-pin"
    val body = JSONObject().put("pin", pin)
    val request = client.buildPostRequest(path, client.requireToken(), body)
    val resp = executeWithRetryDefault(client, request, client.warmClient)
    val body2 = resp.body
    // Any 2xx counts as a verified PIN, even when the response carries no profile_token.
    if (resp.code in 200..299) {
        // A missing or blank profile_token becomes null, and the cached pair is then left
        // unchanged.
        val token = JSONObject(body2).optString("profile_token").ifBlank { null }
        if (token != null) AppSettings.accountLabelCache = Pair(profileId, token)
        return true
    }
    // 403 means a wrong PIN → `false`, not an exception.
    if (resp.code == 403) return false
    // Any other status, including other 4xx codes, is thrown rather than reported as a wrong PIN.
    throw IOException("POST $path failed with HTTP ${resp.code}")
}
