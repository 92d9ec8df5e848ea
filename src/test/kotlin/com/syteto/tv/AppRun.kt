package com.syteto.tv

import android.content.Intent
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.validateSession
import com.syteto.tv.stubserver.StubServer
import com.syteto.tv.update.UpdateHelper
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The program as a test runs it: the backend stand-in, then MainActivity pointed at it. */
class AppRun {
    val server: StubServer = StubServer(0).start().also {
        System.setProperty("mira.api.base", it.baseUrl)
        System.setProperty(UpdateHelper.UPDATE_BASE_PROPERTY, it.baseUrl)
    }

    lateinit var controller: ActivityController<MainActivity>

    /** MainActivity started by [intent] (the launcher's when null), from [saved] state if given (a process that died). */
    fun launch(intent: Intent? = null, saved: Bundle? = null): Pair<MainActivity, Screen> {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = (if (saved != null) controller.setup(saved) else controller.setup()).get()
        return activity to Screen(activity)
    }

    /** The launch by [intent] with a stored session, then the first profile (Alex) picked on the chooser. */
    fun launchAndPick(intent: Intent?, saved: Bundle? = null): Pair<MainActivity, Screen> {
        storedSession()
        val (activity, screen) = launch(intent, saved)
        check(screen.waitFor("Alex"))
        screen.key("DPAD_CENTER")
        return activity to screen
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
        screen.waitUntil { screen.focusedTexts().firstOrNull() == "Alex" } // the chooser focuses it once its list is in
        screen.key("DPAD_CENTER")
        check(screen.waitFor("Trending"))
        return activity to screen
    }

    /** Home, then the first title of the first rail (the film Night Shift at Orbit Station) is opened; focus on Play. */
    fun openNightShift(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        check(screen.waitFor("More Like This"))
        return activity to screen
    }

    /** Home, then the second title of the first rail (the series Quiet Valley) is opened; focus on Play. */
    fun openQuietValley(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        check(screen.waitFor("Cast") && screen.waitFor("S01E01"))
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

    /** Home, then the multi-view wall (the route the live player opens; not reached from Home): the first two channels. */
    fun openMultiView(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        activity.pushDestination(Route.MultiView)
        check(screen.waitFor("2 of 2 live tiles") && screen.waitFor("City Weather"))
        return activity to screen
    }

    /** Home, then Online (YouTube), the tab no menu lists (the start command's tab:Online): trending under the search field. */
    fun openOnline(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        navigateToTab(activity, com.syteto.tv.ui.components.NavDestination.Online)
        check(screen.waitFor("Building a Paper Rocket That Actually Flies"))
        return activity to screen
    }

    /** Home, then Search from the side bar (the profile, then Search). */
    fun openSearch(): Pair<MainActivity, Screen> {
        val (activity, screen) = openHome()
        listOf("DPAD_UP", "DPAD_UP", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        check(activity.currentRoute() == Route.Search)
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
        // Under load a row can still come in while the walk runs: past Creator code, go back up.
        repeat(8) {
            when (screen.focusedTexts().firstOrNull()) {
                "Creator code" -> return@repeat
                "Switch profile" -> screen.step("DPAD_UP")
                else -> screen.step("DPAD_DOWN")
            }
            screen.settle(300)
        }
        check(screen.focusedTexts().firstOrNull() == "Creator code")
    }

    /** The stand-in's answer to [path] (a POST of [body] when given) as the app's session and profile ask it. */
    fun api(path: String, body: JSONObject? = null): JSONObject {
        val request = Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer ${AuthSession.accessToken}")
            .header("X-Profile-Id", AuthSession.profileId.orEmpty())
            .apply { if (body != null) post(body.toString().toRequestBody("application/json".toMediaType())) }.build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    fun stop() {
        server.stop()
        System.clearProperty("mira.api.base")
        System.clearProperty(UpdateHelper.UPDATE_BASE_PROPERTY)
    }
}

/** Along a detail page's actions to Sources (its last) and OK: the source picker (a series asks the episode first). */
internal fun openSources(screen: Screen) {
    check(screen.waitUntil { screen.focusedTexts().isNotEmpty() })
    repeat(10) { if (screen.focusedTexts() != listOf("Sources")) screen.step("DPAD_RIGHT") }
    check(screen.focusedTexts() == listOf("Sources"))
    screen.step("DPAD_CENTER")
}

/**
 * A larger TV box for this run: a hardware HEVC decoder and 4 GB of memory, which the app's device probe
 * (DisplayCapabilities) rates as profile schema 4, so multi-view allows four tiles. Call before the launch.
 */
internal fun highEndDevice() {
    val hevc = org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
        .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/hevc", 3840, 2160))
        .setProfileLevels(arrayOf()).setColorFormats(intArrayOf(0x7f420888)).build()
    org.robolectric.shadows.ShadowMediaCodecList.addCodec(
        org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName("c2.box.hevc.decoder")
            .setIsHardwareAccelerated(true).setIsVendor(true).setCapabilities(hevc).build(),
    )
    val activityManager = RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager::class.java)
    org.robolectric.Shadows.shadowOf(activityManager).setMemoryInfo(android.app.ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30 })
}
