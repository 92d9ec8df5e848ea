/*
 * Packs eight two-argument callbacks into one class: the constructor captures two values and a
 * kind, and invoke casts those captures and its own arguments to the types the chosen branch
 * needs. Kind 0 builds a trailer destination from both call arguments and pushes it onto the
 * captured activity. Kinds 1 to 7 recompose a composable with the captured pair, the Composer
 * passed as the first call argument, and a fixed integer. Any other kind goes to a separate call
 * that uses all four values.
 */
package com.syteto.tv

import androidx.compose.runtime.Composer
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.components.SectionTitle
import com.syteto.tv.ui.livetv.TeamLogo
import com.syteto.tv.ui.settings.SectionHeader
import misc.confirmDialog
import postplay.CountdownBanner
import postplay.DismissDialog
import rows.renderTileRow

/**
 * Two-argument callbacks selected by [kind]: kind 0 opens a trailer for the
 * captured detail destination; kinds 1 to 7 re-invoke a composable with its
 * captured arguments.
 */
class ComposeActionLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Takes the same values in a different order and discards the leading Int, so (0, 3, a, b)
     * builds the same callback as (a, 3, b).
     */
    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) : this(first, kind, second)

    /**
     * A kind paired with captures of the wrong types fails with ClassCastException when invoked,
     * not when constructed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val videoId = p1 as String
            val trailerTitle = p2 as String
            val item = (first as Detail).item
            (second as MainActivity).pushDestination(
                YouTubeAction(videoId, trailerTitle, item)
            )
        }
        // Kinds 1 to 7 ignore the second call argument.
        1 -> confirmDialog(
            first as () -> Unit,
            second as () -> Unit,
            p1 as Composer,
            androidx.compose.runtime.b_2.D(7),
        )
        2 -> SectionTitle(
            first as String,
            second as androidx.compose.ui.p_2,
            p1 as Composer,
            androidx.compose.runtime.b_2.D(1),
        )
        3 -> TeamLogo(
            first as LiveChannel,
            second as androidx.compose.ui.s,
            p1 as Composer,
            androidx.compose.runtime.b_2.D(49),
        )
        4 -> DismissDialog(
            first as LiveEventCard,
            second as () -> Unit,
            p1 as Composer,
            androidx.compose.runtime.b_2.D(1),
        )
        5 -> CountdownBanner(
            first as Long?,
            second as androidx.compose.ui.s,
            p1 as Composer,
            androidx.compose.runtime.b_2.D(1),
        )
        6 -> renderTileRow(
            first as List<*>,
            second as Function2<*, *, *>,
            p1 as Composer,
            androidx.compose.runtime.b_2.D(1),
        )
        7 -> SectionHeader(
            first as String,
            second as androidx.compose.runtime.internal.h,
            p1 as Composer,
            androidx.compose.runtime.b_2.D(49),
        )
        else -> y3.c_2.e(
            first as Array<y3.i_2>,
            second as kotlin.jvm.internal.z_2,
            p1 as Unit,
            p2 as y3.g_2,
        )
    }
}
