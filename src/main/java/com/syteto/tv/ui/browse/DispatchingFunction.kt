/*
 * Bundles unrelated two-argument lambdas into one class whose body is chosen by kind, with
 * captured holding the single value that body closes over. The arguments and captured are cast to
 * the types that kind expects, so pairing a kind with the wrong values throws ClassCastException
 * when it is called.
 */
package com.syteto.tv.ui.browse

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.GuideProgramme
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.TitleCastMember
import com.syteto.tv.ui.detail.DetailHeader
import com.syteto.tv.ui.livetv.LiveTile
import com.syteto.tv.ui.livetv.LiveTvUi
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.Row
import com.syteto.tv.ui.player.focusedAltIndex
import com.syteto.tv.ui.player.lastFocusedAltIndex
import composebridge.ComposeBridge
import org.json.JSONObject
import timeformat.TimeFormat

class DispatchingFunction(val captured: Any?, val kind: Int) : (Any?, Any?) -> Any? {

    /** Same as the two-argument form; the middle argument is not used. */
    constructor(captured: Any?, ignored: Int, kind: Int) : this(captured, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Builds a list key from the spec key, media type and id joined by dashes, e.g.
        // "trending", movie and 42 give "trending-movie-42".
        0 -> { val item = p2 as HomeItem; "${(captured as RailSpec).key}-${item.mediaType}-${item.id}" }
        // Kinds 1, 5 and 6 are composable bodies: p1 is the Composer, captured feeds the header
        // and p2 is ignored.
        1 -> { ComposeBridge.run(p1 as Composer, androidx.compose.runtime.b_2.D(1)) { DetailHeader(captured as TitleCastMember) } }
        // The row's key, the media type and the id (this version's HomeItem has no variants).
        2 -> { val item = p2 as HomeItem; "${(captured as HomeRow).key}-${item.mediaType}-${item.id}" }
        // A null captured callback makes this a no-op that still returns Unit.
        3 -> { val e = p1 as LiveEventCard; val k = p2 as String; (captured as ((LiveEventCard, String) -> Unit)?)?.invoke(e, k); Unit }
        4 -> {
            val v = p1 as ChannelEntry
            val p = p2 as GuideProgramme
            val lc = v.channel
            val cid = lc.id
            val st = p.start
            // The tile key joins channel id and programme start, e.g. "7:3600". The start is
            // scaled by 1000 only for the clock text and stays unscaled in the episode JSON.
            val liveTile = LiveTile(
                key = "$cid:$st",
                title = p.title,
                meta = "${lc.name} · ${TimeFormat.clock(1000 * st)}",
                channel = v,
                episode = JSONObject().put("title", p.title).put("start", st).put("stop", p.stop).put("canonical_id", cid),
            )
            (captured as MutableState<Any?>).value = liveTile
            Unit
        }
        5 -> { ComposeBridge.run(p1 as Composer, androidx.compose.runtime.b_2.D(1)) { LiveTvUi.AreaLanguageHeader(captured as ApiClient) } }
        6 -> { ComposeBridge.run(p1 as Composer, androidx.compose.runtime.b_2.D(1)) { LiveTvUi.TileHeader(captured as LiveTile) } }
        // On focus loss the focused index is cleared only if it still names this item. When focus
        // moves from 2 to 3 and 3's gain arrives first, 2's loss leaves 3 in place.
        // lastFocusedAltIndex is never cleared.
        7 -> {
            val i = p1 as Int
            val focused = p2 as Boolean
            val s = captured as PlayerScreenState
            val altIndexState = s.focusedAltIndex
            if (focused) {
                altIndexState.intValue = i
                s.lastFocusedAltIndex.intValue = i
            } else if (altIndexState.intValue == i) {
                altIndexState.intValue = -1
            }
            Unit
        }
        // For example, state 5, index 2 and row key "audio" give "5:2:audio".
        8 -> { "${(captured as MutableIntState).intValue}:${p1 as Int}:${(p2 as Row).key}" }
        // Finds the first delimiter at or after p2, case-sensitive, and returns its position
        // paired with length 1, or null if there is none. "a,b" with ',' from 0 gives 1 to 1.
        9 -> { val delimiters = captured as CharArray; (p1 as CharSequence).indexOfAny(delimiters, p2 as Int, false).takeIf { it >= 0 }?.let { it to 1 } }
        else -> { a.a_2.b(captured as Modifier, p1 as Composer, androidx.compose.runtime.b_2.D(1)) }
    }
}
