/*
 * Emits one of six small guide and live-TV pieces each time the object is invoked as a
 * three-argument function, choosing the piece by kind: a retry button, a cached-content warning
 * banner, a focus anchor, a live tile, a new-episodes header and a pregame label. In every branch
 * the second argument is cast to the composer and the third to the changed flags, while the first
 * is never read. payload holds the one input each piece needs and is cast to a different type per
 * branch, so kind and payload must be created as a matching pair.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.r0_2
import com.syteto.tv.data.PregameProgramme
import com.syteto.tv.ui.components.LabelButton
import com.syteto.tv.ui.components.RailLayouts
import com.syteto.tv.ui.home.HomeMappingLambda
import com.syteto.tv.ui.livetv.KeyEventMapper
import com.syteto.tv.ui.livetv.LiveTile
import com.syteto.tv.ui.livetv.LiveTvUi
import com.syteto.tv.ui.livetv.LiveTvViewModel2
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.ContentKind
import theme.ScreenInsets

/**
 * kind values 0 to 4 select fixed pieces; any other Int, negatives included, falls through to the
 * pregame label, which needs a PregameProgramme payload.
 */
class EpgComposables(
    val payload: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> { // retry button
                val changed = (p3 as Number).toInt()
                val composer = p2 as androidx.compose.runtime.u_2
                // changed and 0x11 keeps two bits, and only the result 16 allows skipping: changed
                // = 0x10 or 0x30 gives 16, so if composer.C() also returns true, composer.S() runs
                // and nothing is emitted, while changed = 0x11 gives 17 and always draws. Every
                // branch repeats this test.
                if ((changed and 0x11) == 16 && composer.C()) composer.S()
                else {
                    composer.Y(1082589084)
                    // For kind 0, payload must be a LiveTvViewModel2; it is passed to composer.i
                    // and bound into the retry lambda.
                    val viewModel = payload as LiveTvViewModel2
                    val viewModelChanged = composer.i(viewModel)
                    val cached = composer.M()
                    // recreate is true when composer.i(viewModel) returned true or the slot read
                    // by composer.M() holds the m_2.a marker, so a new ChannelRetryLambda is built
                    // and passed to composer.j0 only for a changed view model or an empty slot;
                    // otherwise the stored object is reused.
                    val recreate = if (viewModelChanged) true else cached == androidx.compose.runtime.m_2.a
                    val onRetry = if (recreate) {
                        val created = ChannelRetryLambda(viewModel, 1)
                        composer.j0(created)
                        created
                    } else cached
                    // composer.Y(1082589084) before the slot read and composer.p(false) here
                    // bracket the slot access; the focus-anchor branch uses the same bracket
                    // around each of its cached handlers.
                    composer.p(false)
                    // Whatever came out of the slot is cast to () -> Unit and becomes the click
                    // action; the label is fixed, so only onRetry depends on payload.
                    LabelButton(false, "Retry loading channels", null, onRetry as () -> Unit, 6, composer, 12)
                }
            }
            1 -> { // stale banner
                val changed = (p3 as Number).toInt()
                val composer = p2 as androidx.compose.runtime.u_2
                if ((changed and 0x11) == 16 && composer.C()) composer.S()
                else {
                    // For kind 1, payload must be a ContentKind; colors is read from
                    // AppTheme.themeSpecLocal through composer.k and supplies the warningText
                    // color of the banner.
                    val colors = composer.k(AppTheme.themeSpecLocal) as AppColors
                    val isKids = (payload as ContentKind) == ContentKind.Kids
                    // The width comes from RailLayouts.currentRailWidth(composer), read on every
                    // pass, so the banner follows the rail width of this composition.
                    val modifier = r0_2.d(
                        androidx.compose.foundation.layout.b_2.o(
                            androidx.compose.ui.p_2.a,
                            RailLayouts.currentRailWidth(composer), 0f, 2
                        ), 1f
                    )
                    // From here to the p_2.c write, the branch hands measurePolicy, the local map,
                    // the composite key hash and the materialized modifier to composer in a fixed
                    // order; the LiveTile and new-episodes branches repeat this sequence, and each
                    // closes with composer.p(true) after its texts.
                    val measurePolicy = n0_2.a(
                        androidx.compose.foundation.layout.k_2.f,
                        androidx.compose.ui.c_2.u,
                        composer,
                        54
                    )
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composer.c0()
                    // composer.O chooses between composer.l(constructor) and composer.m0(), and
                    // the same flag forces the hash write below.
                    if (composer.O) {
                        composer.l(constructor)
                    } else composer.m0()
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    // The hash goes through D0.c_2.x when composer.O is true or composer.M()
                    // returns a value other than compositeKeyHash; when they match and O is false
                    // the write is skipped.
                    if (composer.O || composer.M() != compositeKeyHash) D0.c_2.x(
                        compositeKeyHash,
                        composer,
                        compositeKeyHash,
                        setCompositeKeyHash
                    )
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // ContentKind.Kids gets size 14 and every other kind gets 12, so the same
                    // banner text is larger only for kids content.
                    val fontSize = if (isKids) 14 else 12
                    androidx.tv.material3.Z_2.b(
                        "Couldn't refresh - showing cached content", null, colors.warningText,
                        androidx.work.impl.s.w(fontSize), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131058
                    )
                    // composer.p(true) pairs with the composer.c0() call above and follows the
                    // only text in this branch.
                    composer.p(true)
                }
            }
            2 -> { // focus anchor
                val changed = (p3 as Number).toInt()
                val composer = p2 as androidx.compose.runtime.u_2
                if ((changed and 0x11) == 16 && composer.C()) composer.S()
                else {
                    // For kind 2, payload must be a focus.C_2; the modifier chain starts from it,
                    // then gains the focus-change handler and the key handler in that order.
                    val focusModifier = androidx.compose.ui.focus.c_2.l(
                        androidx.compose.ui.p_2.a,
                        payload as androidx.compose.ui.focus.C_2
                    )
                    composer.Y(-508772626)
                    val cachedFocusHandler = composer.M()
                    val empty = androidx.compose.runtime.m_2.a
                    // The focus handler is a HomeMappingLambda(10) stored only when the slot holds
                    // the m_2.a marker; unlike the retry branch no input forces a new one, so the
                    // first stored object is reused on later passes.
                    val focusHandler = if (cachedFocusHandler == empty) {
                        val created = HomeMappingLambda(10)
                        composer.j0(created)
                        created
                    } else cachedFocusHandler
                    val onFocusChanged = focusHandler as (Any?) -> Unit
                    composer.p(false)
                    val focusChangeModifier = androidx.compose.ui.focus.c_2.j(
                        focusModifier,
                        onFocusChanged
                    )
                    composer.Y(-508769683)
                    val cachedKeyHandler = composer.M()
                    // The key handler slot holds the KeyEventMapper object itself, written under
                    // the same empty-marker test, and is cast to (Any?) -> Boolean for the key
                    // modifier.
                    val keyHandler = if (cachedKeyHandler == empty) {
                        val created = KeyEventMapper
                        composer.j0(created)
                        created
                    } else cachedKeyHandler
                    val onKey = keyHandler as (Any?) -> Boolean
                    composer.p(false)
                    // The text is empty, so the element is there for its focus and key modifiers
                    // rather than for content; this branch opens no composer.c0() sequence and so
                    // ends without composer.p(true).
                    androidx.tv.material3.Z_2.b(
                        "", r0_2.l(
                            androidx.compose.foundation.s.m(
                                androidx.compose.ui.input.key.a_2.b(
                                    focusChangeModifier,
                                    onKey
                                ), null, 3
                            ), 1
                        ), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x00000006, 0, 131068
                    )
                }
            }
            3 -> { // LiveTile
                val changed = (p3 as Number).toInt()
                val composer = p2 as androidx.compose.runtime.u_2
                if ((changed and 0x11) == 16 && composer.C()) composer.S()
                else {
                    val modifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.ui.p_2.a, 14)
                    val measurePolicy = androidx.compose.foundation.layout.B_2.a(
                        androidx.compose.foundation.layout.k_2.g(8),
                        androidx.compose.ui.c_2.w,
                        composer,
                        6
                    )
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else composer.m0()
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    if (composer.O || composer.M() != compositeKeyHash) D0.c_2.x(
                        compositeKeyHash,
                        composer,
                        compositeKeyHash,
                        setCompositeKeyHash
                    )
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // For kind 3, payload must be a LiveTile; only its title and subtitle are
                    // read.
                    val tile = payload as LiveTile
                    // The title uses color s.c, size 15 and font E_2.r, and passes 2 where the
                    // subtitle call passes 1; the subtitle uses LiveTvUi.secondaryTextColor at
                    // size 12.
                    androidx.tv.material3.Z_2.b(
                        tile.title, null, androidx.compose.ui.graphics.s.c, androidx.work.impl.s.w(15), null,
                        androidx.compose.ui.text.font.E_2.r,
                        null, 0L, null, null, 0L, 0, false, 2, 0, null, null, composer, 200064, 3072, 122834
                    )
                    val subtitleColor = LiveTvUi.secondaryTextColor
                    val subtitleSize = androidx.work.impl.s.w(12)
                    androidx.tv.material3.Z_2.b(
                        tile.subtitle, null, subtitleColor,
                        subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3456, 3072, 122866
                    )
                    composer.p(true)
                }
            }
            4 -> { // new episodes header
                val changed = (p3 as Number).toInt()
                val composer = p2 as androidx.compose.runtime.u_2
                if ((changed and 0x11) == 16 && composer.C()) composer.S()
                else {
                    // For kind 4, payload must be ScreenInsets; only start and end are read, and
                    // both go to b_2.q beside two 0f values.
                    val insets = payload as ScreenInsets
                    val end = insets.end
                    val modifier =
                        androidx.compose.foundation.layout.b_2.q(
                            androidx.compose.ui.p_2.a,
                            insets.start,
                            0f, end, 0f, 10
                        )
                    val measurePolicy = androidx.compose.foundation.layout.B_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.c_2.w,
                        composer,
                        0
                    )
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else composer.m0()
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    if (composer.O || composer.M() != compositeKeyHash) D0.c_2.x(
                        compositeKeyHash,
                        composer,
                        compositeKeyHash,
                        setCompositeKeyHash
                    )
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // Both texts are fixed strings, a size-20 title in s.c and a size-13 hint in
                    // LiveTvUi.secondaryTextColor, so only the insets come from payload.
                    androidx.tv.material3.Z_2.b(
                        "New episodes", null, androidx.compose.ui.graphics.s.c, androidx.work.impl.s.w(20), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                    )
                    androidx.tv.material3.Z_2.b(
                        "Follow a show to find its new episodes here.", null, LiveTvUi.secondaryTextColor,
                        androidx.work.impl.s.w(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                    )
                    composer.p(true)
                }
            }
            else -> { // pregame label
                // Reached for kind 5 and any Int not matched above; p2 is cast to n_2 for the text
                // call and to u_2 for the skip test, so the composer must be of both types.
                val changed = (p3 as Number).toInt()
                val composer = p2 as androidx.compose.runtime.n_2
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    // payload must be a PregameProgramme whose title follows the fixed prefix, so
                    // a title of "X" yields "Watch pregame · X"; this branch opens no c0 sequence
                    // and calls no composer.p.
                    androidx.tv.material3.Z_2.b(
                        "Watch pregame · " + (payload as PregameProgramme).title,
                        androidx.compose.foundation.layout.b_2.m(androidx.compose.ui.p_2.a, 10), 0L, androidx.work.impl.s.w(13),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060
                    )
                }
            }
        }
        // Every branch, the skip path included, reaches this point, so invoke always returns Unit.
        return Unit
    }
}
