/*
 * Maps one input to one output by a branch chosen from kind, covering byte-to-hex, string cleanup,
 * display and codec queries, route handling and JSON-to-programme conversion. Every branch casts
 * its input first, so a value of the wrong type throws ClassCastException instead of being mapped.
 * Kinds outside 0 to 28 fall to the last branch.
 */
package app.dispatch

import android.media.MediaCodecInfo
import android.os.Build
import android.view.Display

import androidx.compose.ui.layout.Y_2

import com.syteto.tv.PlaybackResolver2
import com.syteto.tv.PlayerRoute
import com.syteto.tv.Route
import com.syteto.tv.data.CodecProfileLevelCapability
import com.syteto.tv.data.DeviceCaps
import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.HostStat
import com.syteto.tv.data.JsonUtils
import com.syteto.tv.data.VideoDecoderIdentity
import com.syteto.tv.ui.auth.DelayedCancelFocusContinuation
import com.syteto.tv.ui.browse.RailSpec

import java.net.URLEncoder
import java.text.Normalizer

import org.json.JSONObject

/**
 * Single-argument function whose behaviour is selected by [kind];
 * each branch is an independent small mapping.
 */
class ResultMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        var value = p1
        when (kind) {
            // Kind 0 is a null test; kind 1 leaves the input untouched and returns it at the end.
            0 -> return value == null
            1 -> {}
            2 -> {
                // The cast only checks the type; kind 2 then yields Unit.
                value as Y_2?
                value = Unit
            }
            3 -> return value as coil.compose.i_2?
            4 -> {
                var destination: Any = value as Route
                val resolverCache = PlaybackResolver2.cache
                // Only player routes are replaced, by a value derived from their item; other
                // routes come back as they are.
                if (destination is PlayerRoute) {
                    destination = androidx.work.impl.s.I(destination.item)
                }
                return destination
            }
            // Lowercase two-digit hex, with negative bytes wrapping: 10 gives "0a" and -1 gives
            // "ff".
            5 -> return "%02x".format(value as Byte)
            6 -> return (value as String).uppercase()
            7 -> return "%02x".format(value as Byte)
            8 -> return (value as Display.Mode).refreshRate
            9 -> {
                val rate = value as Float
                // NaN, infinities, zero and negatives all give false.
                return rate.isFinite() && rate > 0.0f
            }
            // Scales by 1000 and truncates toward zero, so 1.5f gives 1500; NaN gives 0.
            10 -> return ((value as Float) * 1000.0f).toInt()
            11 -> return (value as MediaCodecInfo).isEncoder
            12 -> {
                val info = value as MediaCodecInfo
                // isAlias exists only from API 29, so older devices get false without calling it.
                return Build.VERSION.SDK_INT >= 29 && info.isAlias
            }
            13 -> {
                val info = value as MediaCodecInfo
                // The prefix match ignores case, so "VIDEO/AVC" passes and becomes "video/avc".
                val videoTypes = info.supportedTypes.filter { it.startsWith("video/", true) }
                val lowered = videoTypes.map { it.lowercase() }
                val codecTypes = kotlin.collections.o.M0(kotlin.collections.o.w0(lowered))
                // Codecs without any video type are skipped
                return if (codecTypes.isEmpty()) {
                    null
                } else {
                    VideoDecoderIdentity(info.name, codecTypes, DeviceCaps.isHardwareAccelerated(info))
                }
            }
            14 -> return (value as VideoDecoderIdentity).name.lowercase()
            15 -> return (value as CodecProfileLevelCapability).profile
            16 -> return (value as CodecProfileLevelCapability).level
            17 -> return "%02x".format(value as Byte)
            18 -> return "%02x".format(value as Byte)
            19 -> return value as String?
            20 -> return kotlin.text.l_2.F0(1, value as String)
            21 -> return "%02x".format(value as Byte)
            // Form encoding, so "a b&c" becomes "a+b%26c".
            22 -> return URLEncoder.encode(value as String, "UTF-8")
            23 -> {
                val program = value as JSONObject
                // Missing fields fall back: title to "Unknown", start and stop to 0.
                val title = program.optString("title", "Unknown")
                val description = JsonUtils.optStringOrNull(program, "description")
                val start = program.optLong("start", 0L)
                val stop = program.optLong("stop", 0L)
                return EpgProgram(start, stop, title, description)
            }
            24 -> {
                var word = value as String
                // An empty string is returned unchanged; "news" becomes "News".
                if (word.length > 0) {
                    word = Character.toUpperCase(word[0]) + word.substring(1)
                }
                return word
            }
            25 -> return "%02x".format(value as Byte)
            26 -> {
                // Strip diacritics, lowercase and collapse everything but letters and digits into spaces
                val decomposed = Normalizer.normalize(value as String, Normalizer.Form.NFD)
                val folded = Regex("\\p{M}+").replace(decomposed, "").lowercase()
                // "Café-Crème!" reaches this call as "cafe creme "; any letter outside a to z,
                // such as a Cyrillic one, also becomes a space.
                return kotlin.text.l_2.G0(Regex("[^a-z0-9]+").replace(folded, " ")).toString()
            }
            27 -> {
                // The string is ignored; each call returns a new HostStat with count and timestamp
                // zeroed.
                value as String
                val stat = HostStat()
                stat.count = 0
                stat.timestamp = 0L
                return stat
            }
            28 -> return DelayedCancelFocusContinuation.format(value as Long)
            else -> {
                // Covers every kind above 28 or below 0; the input must still be a RailSpec.
                value as RailSpec
                return Unit
            }
        }
        // Reached only by kinds 1 and 2.
        return value
    }
}
