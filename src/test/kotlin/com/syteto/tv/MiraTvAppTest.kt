/*
 * Checks what MiraTvApp sets up at start and how its CrashReporter behaves. The start should leave
 * a device id in preferences that matches AuthSession.deviceName, install the reporter as the
 * default uncaught-exception handler, and build image loaders whose caches are sized from the
 * ActivityManager memory class. The crash test points the API at a MockWebServer through the
 * mira.api.base property. It expects one bearer-authorised post to /api/client-log, and the same
 * Throwable handed on to the wrapped handler.
 */
package com.syteto.tv

import android.app.ActivityManager
import android.content.Context
import com.syteto.tv.data.AuthSession
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MiraTvAppTest {

    /**
     * A getter, so each read fetches the application Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MiraTvApp

    @Test
    fun startSetsTheDeviceIdTheCrashReporterAndTheImageCaches() {
        // A missing id reads back as null, which fails the next assertion.
        val id = app.getSharedPreferences("mira_device", Context.MODE_PRIVATE).getString("device_id", null)
        assertNotNull(id)
        assertEquals(id, AuthSession.deviceName)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReporter)
        assertNotNull(app.newImageLoader().diskCache)
    }

    @Test
    fun theImageCachesAreSizedByTheHeapAndTheFreeSpace() {
        // A heap class of 256 MB gets 48 MB of memory cache (18.75 %), one of 128 MB a quarter, 32 MB.
        val activities = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        activities.setMemoryClass(256)
        // A fresh loader is built after each setMemoryClass, so its size comes from the class just
        // set.
        assertEquals(48L * 1024 * 1024, app.newImageLoader().memoryCache!!.maxSize.toLong())
        activities.setMemoryClass(128)
        val loader = app.newImageLoader()
        assertEquals(32L * 1024 * 1024, loader.memoryCache!!.maxSize.toLong())
        // The disk size depends on free space, so only a range is checked.
        assertTrue(loader.diskCache!!.maxSize in 40L * 1024 * 1024..150L * 1024 * 1024)
    }

    @Test
    fun aCrashIsPostedWhenSignedInThenHandedOn() {
        // One empty JSON response is queued for the single report post.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("{}")); start() }
        System.setProperty("mira.api.base", server.url("/").toString())
        AuthSession.setToken("token-1")
        var handedOn: Throwable? = null
        val boom = IllegalStateException("boom")
        try {
            // The lambda receives whatever the reporter hands on; assertSame below checks it is
            // the very exception thrown.
            CrashReporter(app) { _, e -> handedOn = e }.uncaughtException(Thread.currentThread(), boom)
            // takeRequest returns null after five seconds without a request, and the !! turns that
            // into a failure.
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("/api/client-log", request.path)
            assertEquals("Bearer token-1", request.getHeader("Authorization"))
            assertEquals("boom", JSONObject(request.body.readUtf8()).getJSONObject("detail").getString("message"))
            assertSame(boom, handedOn)
        } finally {
            AuthSession.setToken(null)
            System.clearProperty("mira.api.base")
            server.shutdown()
        }
    }
}
