/*
 * Renders or computes one of several outputs from a single stored value, chosen by a mode fixed at
 * construction and called with two arguments. Modes 0, 2, 3 and the default take a composer and
 * change flags and compose UI. Mode 1 writes an x/y pair into state, and mode 4 builds a rail/tile
 * key string. Each mode casts the content to a different type, so a mode paired with the wrong
 * content fails at the cast.
 */
package com.syteto.tv.ui.browse

import app.theme.AppColors
import app.theme.AppTheme
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.ui.components.ActionButton
import com.syteto.tv.ui.livetv.LiveRail
import com.syteto.tv.ui.livetv.LiveTile
import com.syteto.tv.ui.livetv.LiveTvUi
import com.syteto.tv.ui.livetv.LiveTvViewModel
import com.syteto.tv.ui.livetv.RetryCallback
import helpers.HashCombiner
import shapes.ShapeFactory

class ContentRenderer(
    private val content: Any,
    private val mode: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (mode) {
            0 -> { val it = p1 as androidx.compose.runtime.n_2; val flags = p2 as Int
                val composer = it as androidx.compose.runtime.u_2
                // All composing modes share this gate. The body runs unless the low two bits of
                // flags equal 2 and C() returns true; in that case S() is called instead. For
                // example, flags 0 always runs the body, while flags 2 with C() true calls S().
                if ((flags and 3) != 2 || !composer.C()) {
                    // The start padding comes from the theme as given, the top padding is the
                    // theme's value plus 8, and the text colour and title style also come from the
                    // theme.
                    val theme = composer.k(AppTheme.themeSpecLocal) as AppColors
                    androidx.tv.material3.Z_2.b(content as String, androidx.compose.foundation.layout.b_2.q(androidx.compose.ui.p_2.a, theme.contentPaddingStart, theme.contentPaddingTop + 8, 0f, 10, 4), theme.textColor, 0L, null, androidx.compose.ui.text.font.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.titleStyle, composer, 196608, 0, 65496)
                } else composer.S()
                Unit
            }
            // Mode 1 ignores the gate and replaces whatever pair the state held with (x, y).
            1 -> { val x = p1 as Int; val y = p2 as Int; (content as androidx.compose.runtime.p0_2<Any?>).value = Pair(x, y); Unit }
            2 -> { val it = p1 as androidx.compose.runtime.n_2; val flags = p2 as Int
                // Mode 2 passes the composer to the stored two-argument function with flags 0
                // instead of forwarding its own flags.
                if ((flags and 3) != 2 || !(it as androidx.compose.runtime.u_2).C()) {
                    (content as Function2<Any?, Any?, Any?>).invoke(it, 0)
                } else (it as androidx.compose.runtime.u_2).S()
                Unit
            }
            3 -> { val it = p1 as androidx.compose.runtime.n_2; val flags = p2 as Int
                val composer = it as androidx.compose.runtime.u_2
                if ((flags and 3) != 2 || !composer.C()) {
                    // The background uses a fixed colour with a 6-unit rounded shape from
                    // ShapeFactory.
                    val modifier = androidx.compose.foundation.s.g(androidx.compose.foundation.layout.r0_2.c, androidx.compose.ui.graphics.z_2.d(4281614937L), ShapeFactory.rounded(6))
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val compositeKeyHash = composer.P
                    val currentCompositionLocalMap = composer.m()
                    val composedModifier = androidx.compose.ui.a_2.d(it, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    // Emit the layout node, then apply its measure policy, locals and modifier.
                    composer.c0()
                    if (composer.O) composer.l(factory) else composer.m0()
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, it, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, it, currentCompositionLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    // The composite key hash is written when O is set or when M() differs from P.
                    // Otherwise this step is skipped.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        HashCombiner.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, it, composedModifier)
                    // The label is StreamUtils.toInitials of the channel id, so this mode requires
                    // a LiveChannel as content.
                    androidx.tv.material3.Z_2.b(StreamUtils.toInitials((content as LiveChannel).id), null, androidx.compose.ui.graphics.s.c, androidx.work.impl.s.w(16), null, androidx.compose.ui.text.font.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 200064, 0, 131026)
                    // p(true) closes what c0() opened at the start of this branch. Mode 3 and the
                    // default mode each make one call of each.
                    composer.p(true)
                } else composer.S()
                Unit
            }
            // Mode 4 ignores the index and joins the rail key and the tile key with a slash. For
            // example, rail key "news" and tile key "7" give "news/7".
            4 -> { p1 as Int; val tile = p2 as LiveTile; (content as LiveRail).key + '/' + tile.key }
            else -> { val it = p1 as androidx.compose.runtime.n_2; val flags = p2 as Int
                val composer = it as androidx.compose.runtime.u_2
                // The default mode expects a LiveTvViewModel as content and shows a fixed error
                // message above a Try again button.
                if ((flags and 3) != 2 || !composer.C()) {
                    val modifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.s.g(androidx.compose.ui.p_2.a, LiveTvUi.tileColor, androidx.compose.ui.graphics.z_2.a), 24)
                    val measurePolicy = androidx.compose.foundation.layout.B_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.c_2.w, it, 0)
                    val compositeKeyHash = composer.P
                    val currentCompositionLocalMap = composer.m()
                    val composedModifier = androidx.compose.ui.a_2.d(it, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composer.c0()
                    if (composer.O) composer.l(factory) else composer.m0()
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, it, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, it, currentCompositionLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    if (composer.O || composer.M() != compositeKeyHash) {
                        HashCombiner.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, it, composedModifier)
                    androidx.tv.material3.Z_2.b("Couldn't update Your channels. Please try again.", null, androidx.compose.ui.graphics.s.c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 390, 0, 131066)
                    // Y(...) and p(false) bracket the remembered retry callback. A new
                    // RetryCallback is built only when i(viewModel) returns true or nothing is
                    // stored yet (m_2.a), and j0 stores it for later passes.
                    composer.Y(-1975414665); val viewModel = content as LiveTvViewModel
                    val onClick = composer.i(viewModel)
                    var rememberedValue = composer.M()
                    if (onClick || rememberedValue == androidx.compose.runtime.m_2.a) {
                        rememberedValue = RetryCallback(viewModel)
                        composer.j0(rememberedValue)
                    }
                    composer.p(false)
                    // Pressing the button runs the remembered RetryCallback built from the view
                    // model.
                    ActionButton(false, "Try again", null, rememberedValue as Function0<Unit>, 6, it, 12)
                    composer.p(true)
                } else composer.S()
                Unit
            }
        }
}
