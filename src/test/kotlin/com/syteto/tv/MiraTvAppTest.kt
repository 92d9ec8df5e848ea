package com.syteto.tv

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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MiraTvAppTest {

    private val app get() = RuntimeEnvironment.getApplication() as MiraTvApp

    @Test
    fun startSetsTheDeviceIdTheCrashReporterAndTheImageCaches() {
        val id = app.getSharedPreferences("mira_device", Context.MODE_PRIVATE).getString("device_id", null)
        assertNotNull(id)
        assertEquals(id, AuthSession.deviceName)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReporter)
        assertNotNull(app.newImageLoader().diskCache)
    }

    @Test
    fun aCrashIsPostedWhenSignedInThenHandedOn() {
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("{}")); start() }
        System.setProperty("mira.api.base", server.url("/").toString())
        AuthSession.setToken("token-1")
        var handedOn: Throwable? = null
        val boom = IllegalStateException("boom")
        try {
            CrashReporter(app) { _, e -> handedOn = e }.uncaughtException(Thread.currentThread(), boom)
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
