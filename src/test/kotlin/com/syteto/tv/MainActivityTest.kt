package com.syteto.tv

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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start of the program, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MainActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer(0).start()
        System.setProperty("mira.api.base", server.baseUrl)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("mira.api.base")
    }

    private fun launch(): Pair<MainActivity, Screen> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to Screen(activity)
    }

    /** What an earlier sign-in left behind: the stand-in's token, stored as the session's credential. */
    private fun storedSession() = runBlocking {
        val body = JSONObject().put("email", server.email).put("password", server.password).toString()
        val request = Request.Builder().url(server.baseUrl + "/api/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        AuthSession.setToken(token)
        validateSession(EntitlementRepository(RuntimeEnvironment.getApplication()), AuthSession.currentOwner(), server.email, true)
    }

    @Test
    fun withNoStoredSessionTheAppGoesFromSplashToSignIn() {
        val (activity, screen) = launch()
        screen.settle(2000)
        assertEquals(Route.Login, activity.currentRoute())
    }

    @Test
    fun signingInWithTheStandInsAccountOpensTheChooser() {
        val (activity, screen) = launch()
        screen.waitFor("Sign in")
        listOf("type:" + server.email, "DPAD_DOWN", "type:" + server.password, "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        val shown = screen.waitFor("Robin")
        assertTrue("${activity.currentRoute()} ${screen.lines()}", shown)
    }

    @Test
    fun storedSessionOpensTheChooserAndAPickedProfileOpensHome() {
        storedSession()
        val (activity, screen) = launch()
        val shown = screen.waitFor("Robin")
        assertTrue("${activity.currentRoute()} ${activity.profilesState.value.map { it.name }} ${screen.lines()}", shown)
        assertEquals(Route.Profiles, activity.currentRoute())
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Home })
    }

    @Test
    fun creatingAProfileAddsItToTheChooser() {
        storedSession()
        val (activity, screen) = launch()
        assertTrue(screen.waitFor("Robin"))
        // Right to the Add tile; the name field passes focus on with TAB (the test's keys carry no D-pad device).
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER", "type:Sam", "TAB", "TAB", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Home && activity.currentProfile()?.name == "Sam" })
        activity.navigate(Route.Profiles)
        assertTrue(screen.waitFor("Who's watching?") && screen.texts().contains("Sam"))
    }
}
