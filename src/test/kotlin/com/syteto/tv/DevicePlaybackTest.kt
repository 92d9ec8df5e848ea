/*
 * Seeds the app's files directory with a one-entry library and a media file fetched from the test
 * server, then starts DevicePlaybackActivity by intent, skipping profile pick and Home. AppRun
 * serves the media bytes and is stopped after each test.
 */
package com.syteto.tv

import android.content.Intent
import com.syteto.tv.device.DevicePlaybackActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/** A film in the device's media library plays in DevicePlaybackActivity; BACK hides the chrome, then closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class DevicePlaybackTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aLibraryFilmPlaysAndBackClosesThePlayer() {
        val context = RuntimeEnvironment.getApplication()
        val id = "7c9e6679-7425-40de-944b-e07fc1f90ae7"
        val dir = File(context.filesDir, "device-media")
        // The file must sit at device-media/<id>/offline.media, so the id's folder is made first;
        // its bytes are the server's /media/film.wav.
        File(dir, "$id/offline.media").apply { parentFile!!.mkdirs() }.writeBytes(URL(run.server.baseUrl + "/media/film.wav").readBytes())
        val entry = JSONObject().put("id", id).put("title", "Recorded Film").put("kind", "vod")
        // library.json holds the one entry, whose id must match the folder name and the intent's
        // extra.
        File(dir, "library.json").writeText(JSONArray().put(entry).toString())
        val intent = Intent(context, DevicePlaybackActivity::class.java).putExtra("device_local_id", id)
        val activity = Robolectric.buildActivity(DevicePlaybackActivity::class.java, intent).setup().get()
        val screen = Screen(activity)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().containsAll(listOf("Recorded Film", "On this device")))
        screen.key("BACK")
        // The first BACK only hides the chrome: the activity stays open while the title text is
        // gone.
        assertTrue(!activity.isFinishing && !screen.texts().contains("Recorded Film"))
        screen.key("BACK")
        // The second BACK finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
