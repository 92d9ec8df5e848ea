package com.syteto.tv

import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.validateSession
import com.syteto.tv.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The program as a test runs it: the backend stand-in, then MainActivity pointed at it. */
class AppRun {
    val server: StubServer = StubServer(0).start().also { System.setProperty("mira.api.base", it.baseUrl) }

    fun launch(): Pair<MainActivity, Screen> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to Screen(activity)
    }

    /** What a sign-in in an earlier run of the app left behind: the stand-in's token, stored. */
    fun storedSession() = runBlocking {
        val body = JSONObject().put("email", server.email).put("password", server.password).toString()
        val request = Request.Builder().url(server.baseUrl + "/api/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        AuthSession.setToken(token)
        val repository = EntitlementRepository(RuntimeEnvironment.getApplication())
        validateSession(repository, AuthSession.currentOwner(), server.email, true)
        // That run was another process, and this one starts signed out.
        repository.dataStore.edit { it[repository.authTagProcKey] = "earlier-run" }
        AuthSession.setToken(null)
    }

    /** A stored session, then the first profile (Alex) picked: Home with its rails. */
    fun openHome(): Pair<MainActivity, Screen> {
        storedSession()
        val (activity, screen) = launch()
        screen.waitFor("Alex")
        screen.key("DPAD_CENTER")
        check(screen.waitFor("Trending"))
        return activity to screen
    }

    /** Home, then the first title of the first rail (the film Night Shift at Orbit Station) is opened. */
    fun openNightShift(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        check(screen.waitFor("More Like This"))
        return activity to screen
    }

    /** Home, then the second title of the first rail (the series Quiet Valley) is opened. */
    fun openQuietValley(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        check(screen.waitFor("More Like This"))
        return activity to screen
    }

    /** Home, then Live TV from the side bar (the profile, then Search, Home, Movies, Live TV); BACK leaves the area dialog. */
    fun openLiveTv(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        (listOf("DPAD_UP", "DPAD_UP") + List(4) { "DPAD_DOWN" } + "DPAD_CENTER").forEach(screen::step)
        check(screen.waitFor("Fort Myers–Naples"))
        screen.step("BACK")
        check(screen.waitFor("On now · News"))
        return activity to screen
    }

    /** Home, then Settings from the side bar. */
    fun openSettings(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        settingsFromHome(screen)
        return activity to screen
    }

    /** From Home, Settings from the side bar (the profile, then Search, Home, Movies, Live TV, Guide, Settings). */
    fun settingsFromHome(screen: Screen) {
        listOf("DPAD_UP", "DPAD_UP").forEach(screen::step)
        repeat(6) { screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        check(screen.waitFor("Support code: K7Q2MX"))
        // Focus on the Live TV section's Creator code, below the area header's two rows (Your
        // area, Languages) that the page starts with.
        check(screen.waitFor("Creator code") && screen.waitFor("Languages: "))
        repeat(4) { if (screen.focusedTexts().firstOrNull() != "Creator code") screen.step("DPAD_DOWN") }
        check(screen.focusedTexts().firstOrNull() == "Creator code")
    }

    fun stop() {
        server.stop()
        System.clearProperty("mira.api.base")
    }
}
