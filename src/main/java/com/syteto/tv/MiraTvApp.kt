/*
 * Sets up the process-wide application: the image loader Coil uses, a device id persisted in
 * shared preferences, a default uncaught-exception handler, reminder scheduling and the handling
 * of memory-trim callbacks. onCreate fills shared state that other code reads later: appContext,
 * the failure journal's directory and AuthSession.deviceName. reportCrash in the companion reads
 * AuthSession for its token and headers and posts a crash event synchronously over
 * HttpURLConnection.
 */
package com.syteto.tv

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Build
import android.util.Log
import coil.Coil
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.syteto.tv.Analytics
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.FailureJournal
import com.syteto.tv.data.NetworkRetryScheduler
import com.syteto.tv.data.ReminderScheduler
import com.syteto.tv.data.miraApiBase
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Application class: image loader setup, per-install device id and crash reporting.
 */
class MiraTvApp : Application(), ImageLoaderFactory {

    /**
     * Coil calls this to build its loader. Both caches come from CacheConfigProvider invocations
     * cast to the expected types, so a result of another type throws ClassCastException inside
     * that cache lambda.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .allowRgb565(true)
            .crossfade(100)
            .respectCacheHeaders(true)
            .memoryCache { CacheConfigProvider(this, 0)() as MemoryCache }
            .diskCache { CacheConfigProvider(this, 1)() as DiskCache }
            .build()

    override fun onCreate() {
        super.onCreate()
        // appContext stays null until this line runs.
        appContext = applicationContext
        FailureJournal.cacheDir = filesDir

        // Stable per-install device id, persisted across launches (sent as X-Device-Id).
        try {
            val prefs = getSharedPreferences("mira_device", MODE_PRIVATE)
            // A missing or blank stored id is replaced with a fresh random UUID. It is saved with
            // apply, an asynchronous write, and reused on later launches.
            var id = prefs.getString("device_id", null)
            if (id.isNullOrBlank()) {
                id = UUID.randomUUID().toString()
                prefs.edit().putString("device_id", id).apply()
            }
            AuthSession.deviceName = id
        } catch (_: Throwable) {
            // Never let id generation take the app down.
        }

        // The previous handler is captured first and handed to CrashReporter along with the
        // application.
        val prior = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReporter(this, prior),
        )

        try {
            ReminderScheduler.scheduleReminders(this)
            ReminderScheduler.rescheduleReminders(this)
        } catch (_: Throwable) {
            // Never let this take the app down at startup.
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            // Only meaningful pressure levels clear the image memory cache and get recorded.
            if (level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW &&
                level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL &&
                level < ComponentCallbacks2.TRIM_MEMORY_COMPLETE
            ) {
                // Levels other than RUNNING_LOW and RUNNING_CRITICAL that are below COMPLETE
                // return here, for example UI_HIDDEN (20). This also skips the flush and the
                // journal entry.
                return
            }
            // A failure while clearing is swallowed, and the flush and the journal entry below
            // still run.
            Coil.imageLoader(this).memoryCache?.clear()
        } catch (_: Throwable) {}
        NetworkRetryScheduler.tryFlush()
        FailureJournal.recordFailure("trim_memory", mapOf("code" to level))
    }

    companion object {
        @JvmField
        @Volatile
        var appContext: Context? = null

        /**
         * Best-effort synchronous crash report to /api/client-log. Only sent when signed in;
         * short timeouts keep it from hanging the dying process.
         */
        @JvmStatic
        fun reportCrash(thread: Thread, e: Throwable) {
            // Without an access token, the method returns before flushing or sending anything.
            val token = AuthSession.accessToken ?: return
            val stack = Log.getStackTraceString(e).take(5000)
            var conn: HttpURLConnection? = null
            // Pending analytics are flushed first, blocking the crashing thread. Any failure there
            // is ignored so the report is still attempted.
            runCatching {
                runBlocking {
                    Analytics.flushNow()
                }
            }
            val payload =
                JSONObject()
                    .put("event", "crash")
                    .put("level", "crash")
                    .put("detail", JSONObject()
                        .put("platform", "androidtv")
                        .put("session_id", Analytics.sessionId)
                        .put("thread", thread.name)
                        .put("message", e.message ?: e.javaClass.simpleName)
                        .put("stack", stack))
                    .toString()
            try {
                // Connect and read each time out after 2500 ms. The profile and device-id headers
                // are added only when those values are set.
                conn = (URL("${miraApiBase("https://streaming.example")}/api/client-log").openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 2500
                    readTimeout = 2500
                    doOutput = true
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("Authorization", "Bearer $token")
                    AuthSession.profileId?.let { setRequestProperty("X-Profile-Id", it) }
                    AuthSession.deviceName?.let { setRequestProperty("X-Device-Id", it) }
                    setRequestProperty("X-App-Version", "1.0.34")
                    setRequestProperty("X-Device-Model", "${Build.MANUFACTURER} ${Build.MODEL}")
                    setRequestProperty("X-Platform", "androidtv")
                }
                conn.outputStream.use { it.write(payload.toByteArray()) }
                // Reading responseCode makes the request complete; the value itself is not used.
                conn.responseCode
            } catch (_: Throwable) {
                // Best effort: a failed report is ignored.
            } finally {
                // conn stays null if opening failed, so disconnect runs only on a connection that
                // was opened.
                conn?.disconnect()
            }
        }
    }
}
