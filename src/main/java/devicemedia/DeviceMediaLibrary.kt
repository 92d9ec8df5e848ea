/*
 * Keeps a process-wide list of stored media entries, loaded once from library.json in the app's
 * device-media directory and exposed as a StateFlow. Lookups read the flow's current value.
 * getMediaFile maps an entry to a file inside a subdirectory named after its id. getInstance
 * builds one shared instance from the application context.
 */
package devicemedia

import android.content.Context
import android.util.AtomicFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import storage.deviceEntryFromJson
import java.io.File
import java.util.UUID

internal class DeviceMediaLibrary(
    context: Context
) {
    /**
     * The directory is created at construction so that later lookups always have a parent
     * directory to resolve against.
     */
    val directory: File = File(context.filesDir, "device-media").apply { mkdirs() }

    init {
        context.getSharedPreferences("device_media_private", Context.MODE_PRIVATE)
        context.applicationContext
    }

    // Falls back to an empty library when the file is missing or unreadable.
    private val items = MutableStateFlow(
        runCatching {
            // The file is read only once, here at construction, so later edits to library.json are
            // not seen by this instance.
            val text = AtomicFile(File(directory, "library.json")).openRead().bufferedReader().use { it.readText() }
            val array = JSONArray(text)
            (0 until array.length()).map { index -> deviceEntryFromJson(array.getJSONObject(index)) }
        }.getOrDefault(emptyList())
    )
    val entries: StateFlow<List<DeviceEntry>> = items.asStateFlow()

    fun findEntry(id: String): DeviceEntry? = entries.value.firstOrNull { it.id == id }

    fun getMediaFile(id: String): File? {
        val entry = findEntry(id) ?: return null
        // UUID.fromString throws for an id that is not a UUID, and the round trip writes the
        // directory name in lowercase form.
        val sessionDirectory = File(directory, UUID.fromString(id).toString())
        // This creates the session directory even when no media file exists yet.
        sessionDirectory.mkdirs()
        val file =
            if (entry.kind == "live") {
                File(sessionDirectory, "local.m3u8")
            } else {
                File(sessionDirectory, "offline.media")
            }
        // Returns null when the path is missing or is not a regular file.
        return file.takeIf { it.isFile }
    }

    companion object {
        private val activeStatuses = setOf("scheduled", "recording", "downloading", "retrying", "stopping")

        @Volatile
        private var instance: DeviceMediaLibrary? = null

        /**
         * The volatile field is read first without a lock and checked again under the lock, so
         * concurrent first callers create only one instance.
         */
        fun getInstance(context: Context): DeviceMediaLibrary = instance ?: synchronized(this) {
            instance ?: DeviceMediaLibrary(context.applicationContext).also { instance = it }
        }
    }
}
