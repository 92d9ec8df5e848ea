package com.syteto.tv

import androidx.lifecycle.ViewModelProvider
import com.syteto.tv.ui.search.SearchViewModel2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search asks in the preferred language (the account's, once it reached the device). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchLanguageTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun call(method: String, path: String, body: JSONObject, token: String? = null): JSONObject {
        val request = Request.Builder().url(run.server.baseUrl + path)
            .method(method, body.toString().toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun theSearchUsesThePreferredLanguage() {
        val token = call("POST", "/api/auth/login", JSONObject().put("email", run.server.email).put("password", run.server.password))
            .getString("access_token")
        call("PUT", "/api/me/language", JSONObject().put("preferred_language", "es"), token)
        val (activity, screen) = run.openSearch()
        screen.type("orbit")
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        assertTrue(screen.waitUntil { ViewModelProvider(activity)[SearchViewModel2::class.java].language == "es" })
    }
}
