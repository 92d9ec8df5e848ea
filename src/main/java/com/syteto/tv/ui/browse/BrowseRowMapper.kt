/*
 * Routes many small callbacks through one function class: the id chosen at construction selects a
 * branch of invoke. Some branches read keys or ids out of data objects (0, 20, 24, 25). Some hand
 * a Long to a per-screen handler (4, 6, 14, 19, 22, 27). Others trim or test strings, build
 * content-key text, draw gradients, or rank home rows (28). Each branch casts its argument first,
 * so a value of the wrong type throws ClassCastException.
 */
package com.syteto.tv.ui.browse

import com.syteto.tv.data.CatalogueEntry
import com.syteto.tv.data.CatalogueItem
import com.syteto.tv.data.ContentKey
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.KeyedEntry
import com.syteto.tv.ui.components.CardIdActions
import com.syteto.tv.ui.components.ComponentIdActions
import com.syteto.tv.ui.components.ComponentLocals
import com.syteto.tv.ui.detail.DetailIdActions
import com.syteto.tv.ui.detail.DetailListIdActions
import com.syteto.tv.ui.epg.EpgIdActions
import com.syteto.tv.ui.home.HomeRowOrder
import java.util.Arrays
import java.util.Locale

/** Small one-argument lambdas used across the screens, selected by [id]. */
class BrowseLambdas(val id: Int) : (Any?) -> Any? {

    /**
     * Any id not listed, including negatives and values above 28, falls to the last branch and
     * returns the IndexedValue's index.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> (o as CatalogueCategory).key
            1 -> {
                // Ids 1, 2 and 3 run identical code and use the argument only for the cast.
                o as androidx.compose.foundation.lazy.grid.u_2
                androidx.compose.foundation.lazy.grid.c_2(V1.a_2.c(androidx.compose.foundation.lazy.grid.L_2.b))
            }
            2 -> {
                o as androidx.compose.foundation.lazy.grid.u_2
                androidx.compose.foundation.lazy.grid.c_2(V1.a_2.c(androidx.compose.foundation.lazy.grid.L_2.b))
            }
            3 -> {
                o as androidx.compose.foundation.lazy.grid.u_2
                androidx.compose.foundation.lazy.grid.c_2(V1.a_2.c(androidx.compose.foundation.lazy.grid.L_2.b))
            }
            4 -> BrowseIdActions.handle(o as Long)
            5 -> {
                // Ids 5 and 23 only check the argument's type and return Unit. Id 13 also reads
                // ComponentLocals.local and discards it.
                o as Boolean
                Unit
            }
            6 -> ComponentIdActions.handle(o as Long)
            7 -> {
                val receiver = o as androidx.compose.ui.semantics.N_2
                // Ids 7 and 8 differ only in the fixed string they pass.
                androidx.compose.ui.semantics.K_2.f(receiver, "hero-cta-More info")
                Unit
            }
            8 -> {
                val receiver = o as androidx.compose.ui.semantics.N_2
                androidx.compose.ui.semantics.K_2.f(receiver, "hero-cta-label-More info")
                Unit
            }
            9 -> {
                val properties = o as androidx.compose.ui.focus.u_2
                properties.d(false)
                Unit
            }
            10 -> {
                o as Int
                androidx.compose.ui.p_2.a
            }
            11 -> {
                val contentScope = o as B.d
                val drawScope = contentScope as androidx.compose.ui.node.T_2
                drawScope.a()
                // With fadeStart at 0 the stop list has three entries (0, fadeEnd, 1). A positive
                // fadeStart adds an extra leading stop, giving four.
                val fadeStart = R2.a_2.w(0.0f, 0.0f, 1.0f)
                val fadeEnd = R2.a_2.w(0.88f, fadeStart, 1.0f)
                val stops = buildList {
                    if (fadeStart > 0.0f) {
                        add(0.0f to androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.f))
                        add(fadeStart to androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.b))
                    } else {
                        add(0.0f to androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.b))
                    }
                    add(fadeEnd to androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.b))
                    add(1.0f to androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.f))
                }.toTypedArray()
                // Gradient runs from the left edge to (width, 0).
                val width = java.lang.Float.intBitsToFloat((drawScope.c.c() shr 32).toInt())
                // Packs the width into the high 32 bits and 0f into the low 32 bits. The mask
                // keeps the low half from spilling sign bits into the high half.
                val end = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
                B.f_2.p0(
                    contentScope,
                    androidx.compose.foundation.gestures.D0_2.r(Arrays.copyOf(stops, stops.size), 0L, end),
                    0L, 0L, 0.0f, null, 62,
                )
                Unit
            }
            12 -> {
                val layerScope = o as androidx.compose.ui.graphics.A_2
                (layerScope as androidx.compose.ui.graphics.O_2).f(1)
                Unit
            }
            13 -> {
                o as Boolean
                ComponentLocals.local
                Unit
            }
            14 -> CardIdActions.handle(o as Long)
            // The safe call returns null for a null input instead of throwing.
            15 -> (o as String?)?.trim()
            16 -> (o as String).isNotEmpty()
            // first() throws NoSuchElementException on an empty string, so a caller can test with
            // id 16 first. For example, "drama" gives "D".
            17 -> (o as String).first().uppercaseChar().toString()
            18 -> {
                // A null variant yields a trailing dash: id "42" with no variant gives "42-". Id
                // 21 builds the same text.
                val key = o as ContentKey
                "${key.id}-${key.variant ?: ""}"
            }
            19 -> DetailIdActions.handle(o as Long)
            20 -> (o as KeyedEntry).key
            21 -> {
                val key = o as ContentKey
                "${key.id}-${key.variant ?: ""}"
            }
            22 -> DetailListIdActions.handle(o as Long)
            23 -> {
                o as Long
                Unit
            }
            24 -> (o as CatalogueEntry).id
            25 -> (o as CatalogueItem).id
            26 -> {
                val drawScope = o as B.f_2
                // Both gradient stops derive from this one base colour, with 0.0 at position 0 and
                // 0.82 at position 1.
                val baseColor = androidx.compose.ui.graphics.s.b
                B.f_2.p0(
                    drawScope,
                    androidx.compose.foundation.gestures.D0_2.u(
                        0.0f to androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.0f, baseColor)),
                        1.0f to androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.82f, baseColor)),
                    ),
                    0L, 0L, 0.0f, null, 126,
                )
                Unit
            }
            27 -> EpgIdActions.handle(o as Long)
            28 -> {
                // Known home rows get a fixed position; any other row sorts after them.
                val row = (o as IndexedValue<*>).value as HomeRow
                // Locale.ROOT keeps the matching independent of the device locale, for example
                // Turkish dotted and dotless i.
                val rowId = row.id.lowercase(Locale.ROOT)
                val title = row.title.lowercase(Locale.ROOT)
                // Checks run top to bottom and the first match wins. A title "trending live now"
                // ranks 3, not 4. Ids must match exactly, while some titles match by substring.
                val order = if (rowId == "continue" || rowId == "continue_watching" ||
                    title.contains("continue watching")
                ) {
                    0
                } else if (rowId == "upnext" || rowId == "up_next" || title == "up next") {
                    1
                } else if (rowId == "foryou" || rowId == "for_you" || title == "for you") {
                    2
                } else if (rowId == "live" || rowId == "on_now" || rowId == "live_now" ||
                    title.contains("live now")
                ) {
                    3
                } else if (rowId == "trending" || title.contains("trending")) {
                    4
                } else {
                    -1
                }
                // Every unrecognised row gets the same value, so such rows tie with one another.
                if (order < 0) HomeRowOrder.knownRows.size else order
            }
            else -> (o as IndexedValue<*>).index
        }
    }
}
