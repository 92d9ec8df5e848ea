package androidx.media3.exoplayer.video

import android.content.SharedPreferences
import com.syteto.tv.ui.multiview.SavedLayout
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's holder class that R8 moved into media3's package, [c] its store: the Live TV home's
 * snapshot files (LiveTvViewModel.frameReleaseHelper, null until set: [c] their directory and the
 * file of an owner, "userId:accountLabel"), and the multi-view's store (MultiViewModel.channelStore,
 * set by MultiviewInitJob: [c] the "multiview_layouts" preferences, which keep the saved layouts
 * and the last wall's channel ids).
 */
class a_2(@JvmField var c: Any? = null) {
    fun v(owner: String): File = File(c as File, "home-" + owner.replace(Regex("[^A-Za-z0-9]"), "_") + ".json")

    /** The saved layouts, as stored (newest first); unreadable data gives none. */
    internal fun A(): List<SavedLayout> = runCatching {
        val array = JSONArray((c as SharedPreferences).getString("saved_layouts", null) ?: "[]")
        (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            val ids = o.getJSONArray("channel_ids")
            SavedLayout(o.getString("id"), o.getString("name"), (0 until ids.length()).map { ids.getString(it) }, o.getLong("updated_at"))
        }
    }.getOrDefault(emptyList())

    /** Stores [layouts] in place of the saved ones. */
    internal fun E(layouts: List<SavedLayout>) {
        val array = JSONArray(layouts.map {
            JSONObject().put("id", it.id).put("name", it.name).put("channel_ids", JSONArray(it.channelIds)).put("updated_at", it.updatedAtMs)
        })
        (c as SharedPreferences).edit().putString("saved_layouts", array.toString()).apply()
    }

    /** Stores the wall's channel ids, read back by MultiViewModel.getLastChannelIds. */
    internal fun G(ids: List<String>) {
        (c as SharedPreferences).edit().putString("last_channel_ids", JSONArray(ids).toString()).apply()
    }
}
