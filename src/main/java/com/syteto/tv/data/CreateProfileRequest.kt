/*
 * Posts the serialized profile with the auth token on the warm client and parses the server's
 * reply.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Creates a profile on the server and returns the parsed response. */
suspend fun ApiClient.createProfile(profile: Profile) = withContext(Dispatchers.IO) {
    val body = profile.profileToJson()
    val request = buildPostRequest("/api/profiles", requireToken(), body)
    val response = executeWithRetryDefault(request, warmClient)
    // A status outside 200..299, such as 404, throws IOException before any parsing.
    if (response.code !in 200..299) throw IOException("POST /api/profiles failed with HTTP ${response.code}")
    parseProfileJson(response.body)
}
