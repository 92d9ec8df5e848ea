/*
 * Sends a PIN-protected request that turns sports on or off for a kids profile on the server and
 * returns the parsed JSON reply. The profile id and the trimmed PIN are checked against JsonUtils
 * patterns first, so bad input fails with IllegalArgumentException before any network call. A 2xx
 * status is parsed as an object; any other status becomes an exception.
 */
package com.syteto.tv.data

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class KidsSportsSaveTask(
    private val profileId: String,
    private val client: ApiClient,
    private val allowSports: Boolean,
    private val parentalPin: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): JSONObject? {
        require(JsonUtils.profileIdPattern.matches(profileId)) {
            "Kids sports needs a server profile id"
        }
        val c = client
        val id = profileId
        val path = "/api/profiles/$id/kids-sports"
        val allow = allowSports
        val pin = parentalPin.trim()
        // The PIN is trimmed before the check, so surrounding spaces are dropped rather than
        // rejected.
        require(JsonUtils.pinPattern.matches(pin)) { "Parental PIN must be exactly 4 digits" }
        val body = JSONObject().put("allow_sports", allow).put("pin", pin)
        val response = c.executeWithRetryDefault(c.buildJsonRequest(path, c.requireToken(), body), c.httpClient)
        val status = response.code
        if (status in 200..299) return JsonUtils.parseObject(response.body)
        // 403 is thrown below as AdultPinRejectedException, not with the messages here.
        if (status != 403) {
            throw HttpStatusException(
                status,
                when (status) {
                    401 -> "Sign in again on this device to change this."
                    403 -> "That PIN wasn't accepted."
                    404, 405 -> "The Player server doesn't have this setting yet - try again after the next update."
                    429 -> "Too many attempts - wait a moment and try again."
                    in 500..599 -> "The Player server couldn't save it."
                    else -> "Couldn't save - check your connection."
                },
            )
        }
        // Reached only for status 403, which is kept apart from the general HTTP failures above.
        throw AdultPinRejectedException(status)
    }
}
