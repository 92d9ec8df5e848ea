/*
 * Lays out a device-media folder under the app's files directory by hand. It then checks that
 * DeviceMediaLibrary reads entries from library.json and finds each entry's media file in the
 * folder named by its id.
 */
package devicemedia

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceMediaLibraryTest {

    @Test
    fun readsTheLibraryFileAndFindsEachKindsMediaFile() {
        // Robolectric's application has a real files directory on disk, so the library reads
        // exactly what the test writes.
        val context = RuntimeEnvironment.getApplication()
        val dir = File(context.filesDir, "device-media").apply { mkdirs() }
        val live = "0f8fad5b-d9cb-469f-a165-70867728950e"
        val film = "7c9e6679-7425-40de-944b-e07fc1f90ae7"
        fun entry(id: String, kind: String) = JSONObject().put("id", id).put("title", "T $kind").put("kind", kind)
        // library.json is a JSON array of objects with id, title and kind; here one live and one
        // vod entry.
        File(dir, "library.json").writeText(JSONArray().put(entry(live, "live")).put(entry(film, "vod")).toString())
        // Each entry's media sits in a subfolder named by its id: a playlist for the live entry,
        // offline.media for the vod one.
        File(dir, "$live/local.m3u8").apply { parentFile!!.mkdirs() }.writeText("#EXTM3U")
        File(dir, "$film/offline.media").apply { parentFile!!.mkdirs() }.writeText("x")

        val library = DeviceMediaLibrary(context)
        assertEquals("T live", library.findEntry(live)?.title)
        assertEquals("local.m3u8", library.getMediaFile(live)?.name)
        assertEquals("offline.media", library.getMediaFile(film)?.name)
        // An id with no entry or folder yields null rather than an error.
        assertNull(library.getMediaFile("7c9e6679-7425-40de-944b-000000000000"))
    }
}
