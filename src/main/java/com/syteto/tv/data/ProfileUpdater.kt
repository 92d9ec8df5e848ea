/*
 * Serializes a profile, sends it as an authenticated PATCH over the warm client, and returns the
 * server's reply parsed into a new Profile.
 */
package com.syteto.tv.data

import java.io.IOException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// -----------------------------------------------------------------------------
// Profile API
//
// PATCH one profile. Only server-backed profiles can be updated.
// -----------------------------------------------------------------------------

@Throws(IOException::class)
suspend fun ApiClient.updateProfile(p: Profile): Profile {
    // require throws IllegalArgumentException, not the declared IOException, so callers that catch
    // only IOException will not catch a local-only profile.
    require(p.serverBacked) { "Only server-backed profiles can be updated" }
    val url = "$baseUrl/api/profiles/${p.id}"

    val body = p.profileToJson().toString()

    val req = Request.Builder()
        .url(url)
        .addHeader("Authorization", "Bearer ${requireToken()}")
        .method("PATCH", body.toRequestBody(jsonMediaType))
        .build()

    val resp = executeWithRetryDefault(req, warmClient)
    // Any non-2xx status becomes an IOException carrying the code, and the body is left unparsed.
    if (resp.code !in 200..299) {
        throw IOException("PATCH /api/profiles/${p.id} failed with HTTP ${resp.code}")
    }
    // The parsed response is returned, not p itself.
    return parseProfileJson(resp.body)
}
