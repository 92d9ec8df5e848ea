/*
 * Fetches the account's profiles with a bearer-authorized GET through the client's retrying
 * executor on its warm client, then checks the reply strictly. A non-2xx status, blank body,
 * malformed JSON, empty array, non-object row or repeated profile id each raises IOException, so
 * no partial or suspect list is returned. The private class is reached only through the
 * fetchProfiles extension, which builds it and invokes it once.
 */
package com.syteto.tv.data

import java.io.IOException
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException

private class FetchProfiles(
    private val client: ApiClient,
) {
    suspend operator fun invoke(): List<Profile> {
        val request = Request.Builder()
            .url("${client.baseUrl}/api/profiles")
            .header("Authorization", "Bearer ${client.accessToken}")
            .build()
        val response = client.executeWithRetry(request, client.warmClient)
        if (response.code !in 200..299) {
            throw IOException(
                "GET /api/profiles failed with HTTP " +
                    "${response.code}"
            )
        }
        val text = response.body.trim()
        if (text.isEmpty()) {
            throw IOException("GET /api/profiles returned an empty body")
        }
        // JSONException is wrapped with its cause kept, so callers only need to handle
        // IOException.
        val arr = try {
            JSONArray(text)
        } catch (exc: JSONException) {
            throw IOException(
                "GET /api/profiles returned malformed JSON: " +
                    "${exc.message}",
                exc
            )
        }
        if (arr.length() == 0) {
            throw IOException("GET /api/profiles returned no profiles")
        }
        val profiles = (0 until arr.length()).map { i ->
            val obj = arr.optJSONObject(i) ?: throw IOException(
                "GET /api/profiles row $i is not an object"
            )
            parseProfile(obj)
        }
        // Comparing the id set size with the list size finds repeats: ids [1, 2, 2] give a set of
        // 2 against 3 rows.
        if (profiles.map { it.id }.toSet().size != profiles.size) {
            throw IOException(
                "GET /api/profiles returned duplicate " +
                    "profile ids"
            )
        }
        return profiles
    }
}

/** GET /api/profiles: the account's profiles. */
suspend fun ApiClient.fetchProfiles(): List<Profile> = FetchProfiles(this)()
