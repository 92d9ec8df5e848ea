package com.syteto.tv.data

import java.io.IOException
import org.json.JSONObject

/**
 * POST /api/profiles/{id}/select under [owner]'s token (the PIN grant, if any, rides in the
 * identity headers). True when the server opens the profile, false when it asks for the PIN (403);
 * a 401 means the session is gone and throws [SignInRequiredException].
 */
suspend fun ApiClient.selectProfile(profileId: String, pin: String, owner: SelectionOwner): Boolean {
    val path = "/api/profiles/$profileId/select"
    val request = buildPostRequest(path, owner.token, JSONObject().put("pin", pin))
    val response = executeWithRetryDefault(request, warmClient)
    return when (response.code) {
        in 200..299 -> true
        403 -> false
        401 -> throw SignInRequiredException()
        else -> throw IOException("POST $path failed with HTTP ${response.code}")
    }
}
