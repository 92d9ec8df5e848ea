package com.syteto.tv

import com.syteto.tv.data.AuthSession
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A film's detail page: My List adds it to the stand-in's watchlist and removes it again; Sources opens its source picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MyListTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun watchlist(): List<String> {
        val request = Request.Builder().url(run.server.baseUrl + "/api/watchlist")
            .header("Authorization", "Bearer ${AuthSession.accessToken}").build()
        val items = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONArray("items") }
        return List(items.length()) { items.getJSONObject(it).getString("title") }
    }

    @Test
    fun myListAddsAndRemovesTheFilmAndSourcesOpensItsPicker() {
        val (activity, screen) = run.openNightShift()
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("In My List"))
        assertTrue(screen.waitUntil { watchlist() == listOf("Night Shift at Orbit Station") })
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { "My List" in screen.focusedTexts() && watchlist().isEmpty() })
        // My List, More info, Trailer, Rate, Sources.
        repeat(4) { screen.step("DPAD_RIGHT") }
        assertEquals(listOf("Sources"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertEquals(Route.SourcePicker((activity.currentRoute() as Route.SourcePicker).item, false), activity.currentRoute())
        assertEquals("Night Shift at Orbit Station", (activity.currentRoute() as Route.SourcePicker).item.title)
    }
}
