// Stand-in (O2/O3) for R8's merged class androidx.work.F_2: the app's global key interceptor that
// R8 moved into a library package (the player sets it; MainActivity and DevicePlaybackActivity
// offer each key to it first), and the live channel search's local match (`H`).
package androidx.work

import android.view.KeyEvent
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.ui.livetv.TitleMatchComparator

object F_2 {
    @JvmField
    var a: ((KeyEvent) -> Any?)? = null

    /** The channels whose name contains [query] (case-insensitive), once each, best match first. */
    @JvmStatic
    fun H(query: String, channels: List<LiveChannel2>): List<LiveChannel2> {
        val q = query.trim().lowercase()
        if (q.isEmpty()) return emptyList()
        return channels.distinctBy { it.id }
            .filter { it.name.lowercase().contains(q) }
            .sortedWith(TitleMatchComparator(q, Regex("\\b" + Regex.escape(q))))
    }
}
