/*
 * Wraps one text value and a kind code as a two-argument function, and picks its behaviour by that
 * code. Kind 0 passes an index and an optional response to BrowseLoadCoroutine.warmSection. Kind 1
 * builds a string key from the text, an index and a HomeItem. Kinds 2, 3 and 4, and any other
 * value, draw a composable with the text, using the composer passed as the first argument. Wrong
 * argument types fail at the casts with ClassCastException.
 */
package com.syteto.tv.ui.browse

import app.ui.vector.ResolutionBadge
import com.syteto.tv.ui.components.TitleText
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeResponse
import com.syteto.tv.ui.detail.CastInitials
import com.syteto.tv.ui.home.EmptyRail
import composebridge.ComposeBridge
import kotlin.jvm.functions.Function2

class BrowseActionFunction(
    val arg: String,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    // The middle argument is ignored; only the text and the kind are kept.
    constructor(arg: String, ignored: Int, kind: Int) : this(arg, kind)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // The caller must pass an Int first; the response may be null.
                val index = first as Int
                val response = second as HomeResponse?
                return BrowseLoadCoroutine.warmSection(arg, index, response)
            }
            1 -> {
                val index = first as Int
                val item = second as HomeItem
                // For example, arg "movie", index 3, id 42 and mediaType "tv" give "movie3:42:tv".
                return arg + index + ":" + item.id + ":" + item.mediaType
            }
            2 -> {
                // In the composable kinds the second argument is never read.
                val composer = first as androidx.compose.runtime.Composer
                val flags = androidx.compose.runtime.b_2.D(1)
                ComposeBridge.run(composer, flags) { CastInitials(arg) }
                return Unit
            }
            3 -> {
                val composer = first as androidx.compose.runtime.Composer
                val flags = androidx.compose.runtime.b_2.D(1)
                ComposeBridge.run(composer, flags) { EmptyRail(arg) }
                return Unit
            }
            4 -> {
                val composer = first as androidx.compose.runtime.Composer
                val flags = androidx.compose.runtime.b_2.D(1)
                ResolutionBadge(arg, composer, flags)
                return Unit
            }
            else -> {
                val composer = first as androidx.compose.runtime.Composer
                val flags = androidx.compose.runtime.b_2.D(1)
                ComposeBridge.run(composer, flags) { TitleText(arg) }
                return Unit
            }
        }
    }
}
