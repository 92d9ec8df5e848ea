/*
 * A Function1 whose behaviour is picked by kind: each branch casts target, and usually the
 * argument, to the types it expects and returns a value built from them. A kind paired with a
 * target or argument of another type fails with ClassCastException only when invoked. Kind 12 and
 * the fallback render collection elements and map entries, and print a placeholder where an
 * element is target itself so that a collection holding itself does not recurse.
 */
package app.dispatch

import android.view.Display

import androidx.compose.foundation.lazy.L_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.O_2
import androidx.compose.ui.platform.E1_2
import androidx.compose.ui.platform.w2_2
import androidx.compose.ui.semantics.H_2

import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.ui.multiview.MultiViewTile
import com.syteto.tv.ui.multiview.SourceFailureReason
import com.syteto.tv.ui.multiview.TilePlaybackState
import com.syteto.tv.ui.search.SearchViewModel2
import com.syteto.tv.ui.search.SpeechRecognizerHolder

import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

// Applies one of several captured actions to the argument, chosen by kind.
class SwitchFunction(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0 to 12, negative values included, falls through to the map-entry branch at
     * the end.
     */
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> with(target as e.c_2) { invoke() }
            1 -> with(target as coil.disk.f_2) {
                u = true
                Unit
            }
            2 -> {
                // Only the physical resolution is compared, so two modes differing only in refresh
                // rate, such as 3840x2160 at 60 Hz and at 50 Hz, give true.
                val mode = p0 as Display.Mode
                val other = target as Display.Mode
                mode.physicalWidth == other.physicalWidth && mode.physicalHeight == other.physicalHeight
            }
            3 -> {
                // Only a few header names are let through, and never with line breaks.
                val name = p0 as String
                val value = (target as JSONObject).optString(name)
                val allowedHeaders = setOf("user-agent", "referer", "origin", "authorization", "accept")
                // Names are lower-cased under Locale.ROOT before the lookup, so "User-Agent"
                // passes while the returned pair keeps the spelling it came with; a missing key
                // still yields a pair when the name is allowed.
                if (name.lowercase(Locale.ROOT) in allowedHeaders && !value.contains('\r') && !value.contains('\n')) {
                    Pair(name, value)
                } else {
                    null
                }
            }
            4 -> {
                val scope = p0 as A_2
                (scope as O_2).f(if ((target as L_2).a()) 1 else 0)
                Unit
            }
            5 -> {
                val item = p0 as HomeItem
                // The appended parts are the item's kind, id, title and variant, each preceded by
                // a hyphen, in that fixed order.
                H_2.n((target as HomeRow).id, "-").append(item.kind).append("-").append(item.id).append("-")
                    .append(item.title).append("-").append(item.variant).toString()
            }
            6 -> {
                val index = p0 as Int
                val array = target as JSONArray
                // Only "en" and "es" are turned into names; any other stored entry is returned
                // exactly as optString reads it.
                when (array.optString(index)) {
                    "en" -> "English"
                    "es" -> "Spanish"
                    else -> array.optString(index)
                }
            }
            // The tile is marked unavailable with the captured reason and its message is cleared,
            // while copy keeps every other field.
            7 -> (p0 as MultiViewTile).copy(
                message = "",
                playback = TilePlaybackState.Unavailable,
                reason = target as SourceFailureReason,
            )
            8 -> {
                val tile = p0 as MultiViewTile
                val newState = target as TilePlaybackState
                // While a tile is Checking, only Released may replace its state: Checking with
                // Unavailable returns the same tile, but any state replaces a tile that is not
                // Checking.
                if (tile.playback != TilePlaybackState.Checking || newState == TilePlaybackState.Released) {
                    tile.copy(playback = newState)
                } else {
                    tile
                }
            }
            9 -> androidx.activity.compose.b_2(target as SearchViewModel2, 17)
            10 -> androidx.activity.compose.b_2(target as SpeechRecognizerHolder, 18)
            11 -> {
                val controller = target as w2_2?
                if (controller != null) {
                    (controller as E1_2).a()
                }
                Unit
            }
            // This is an identity check, not equality, so only the collection object itself is
            // swapped for the placeholder.
            12 -> if (p0 === target) "(this Collection)" else p0.toString()
            else -> {
                val entry = p0 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Key and value are each tested by identity against target, so a map that holds
                // itself as a value renders that entry as key=(this Map).
                builder.append(if (key === target) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== target) value.toString() else "(this Map)").toString()
            }
        }
}
