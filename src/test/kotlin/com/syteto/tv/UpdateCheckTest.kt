package com.syteto.tv

import com.syteto.tv.update.UpdateHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.security.MessageDigest

/** The update check at the start: the stand-in's build is fetched from the update host (mira.update.base) and refused by its APK signature, so nothing is offered. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class UpdateCheckTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theStandInsBuildIsDownloadedAndRefusedByItsSignature() {
        val (activity, screen) = run.launch()
        assertTrue(screen.waitUntil { "/dl/syteto-tv-154.apk" in run.server.served })
        assertTrue(run.server.served.indexOf("/dl/version.json") < run.server.served.indexOf("/dl/syteto-tv-154.apk"))
        // Size and hash are the manifest's, so the signature is the check that refuses the file.
        val get = { path: String -> OkHttpClient().newCall(Request.Builder().url(run.server.baseUrl + path).build()).execute().use { it.body!!.bytes() } }
        val manifest = JSONObject(String(get("/dl/version.json")))
        val apk = get("/dl/syteto-tv-154.apk")
        val sha = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
        assertTrue(apk.size > 1_000_000 && apk.size.toLong() == manifest.getLong("bytes") && sha == manifest.getString("sha256"))
        assertFalse(UpdateHelper.verifyApkSignature(activity, File(activity.cacheDir, "served.apk").apply { writeBytes(apk) }))
        screen.waitUntil(3_000) { false }
        assertEquals(emptyList<String>(), activity.cacheDir.list()!!.filter { it.startsWith("app-update-") })
        assertFalse(screen.texts().contains("Update available"))
    }
}
