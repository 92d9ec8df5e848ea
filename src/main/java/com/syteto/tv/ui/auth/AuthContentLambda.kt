package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p0_2
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.text.U0_2
import androidx.compose.ui.text.font.E_2
import androidx.tv.material3.Z_2
import checks.Preconditions
import com.syteto.tv.ui.player.VideoQuality
import com.syteto.tv.ui.settings.isSelected
import helpers.ComposerUtils
import app.theme.AppColors
import util.AppUtils

/**
 * Composable content for several labels and buttons; [caseIndex] selects which one is drawn.
 */
class AuthContentLambda(
    val colors: AppColors,
    val state: p0_2<*>,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Each case casts item, composer and index to fixed types. If caseIndex is paired with the
     * wrong item type or state value type, the call throws ClassCastException.
     */
    override fun invoke(
        item: Any?,
        composer: Any?,
        index: Any?
    ): Any {
        // caseIndex values 0 through 12 pick a labelled case. Any other value, including
        // negatives, falls to the PIN row in the else branch.
        when (caseIndex) {
            // This is the only case without a skip check, so it calls Z_2.b on every invocation.
            0 -> {
                val scope = item as androidx.compose.animation.K_2
                val composer = composer as n_2
                (index as Number).toInt()
                // A null state value shows an empty string instead of throwing. A non-String value
                // still throws ClassCastException.
                val statusText = state.value as String? ?: ""
                val text = statusText
                val color = colors.messageText
                val fontSize = androidx.work.impl.s.w(13)
                Z_2.b(
                    text,
                    androidx.compose.foundation.layout.b_2.q(
                        r0_2.d(androidx.compose.ui.p_2.a, 1.0f),
                        0.0f,
                        12f,
                        0.0f,
                        0.0f,
                        13
                    ),
                    color,
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3120,
                    0,
                    131056
                )
                return Unit
            }
            1 -> {
                val column = item as w_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                // Skip when nothing changed
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // The cast to Boolean has no null fallback, so a null state value throws here.
                    // The same holds in cases 2, 3 and 6 to 10.
                    val needsSignIn = state.value as Boolean
                    // A true value swaps accent for a fixed color from z_2.d.
                    val color = if (needsSignIn) z_2.d(4279898624L) else colors.accent
                    val fontSize = androidx.work.impl.s.w(15)
                    val fontWeight = E_2.r
                    val composer1 = composer
                    Z_2.b(
                        "Try again",
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.p_2.a,
                            22f,
                            12f
                        ),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        199734,
                        0,
                        131024
                    )
                }
                return Unit
            }
            2 -> {
                val column = item as w_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val needsSignIn = state.value as Boolean
                    // Unlike case 1, this passes 0L as the font size and uses a 28 by 14 padding.
                    val color = if (needsSignIn) z_2.d(4279898624L) else colors.textPrimary
                    val fontWeight = E_2.r
                    val composer6 = composer
                    Z_2.b(
                        "Try again",
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.p_2.a,
                            28f,
                            14f
                        ),
                        color,
                        0L,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer6,
                        196662,
                        0,
                        131032
                    )
                }
                return Unit
            }
            3 -> {
                val column = item as w_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val needsSignIn = state.value as Boolean
                    // This is the same text and layout as case 1. Only the color pair differs:
                    // focusedText for true, textSecondary for false.
                    val color = if (needsSignIn) colors.focusedText else colors.textSecondary
                    val fontSize = androidx.work.impl.s.w(15)
                    val fontWeight = E_2.r
                    val composer3 = composer
                    Z_2.b(
                        "Try again",
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.p_2.a,
                            22f,
                            12f
                        ),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer3,
                        199734,
                        0,
                        131024
                    )
                }
                return Unit
            }
            4 -> {
                val item = item as androidx.compose.foundation.lazy.c_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val query: r1_2<*> = state
                    // An empty query shows plain "Results". Otherwise the query is wrapped in
                    // curly quotes, for example "abc" becomes Results for “abc”. A null value
                    // throws on the cast.
                    val text = if ((query.value as String).length > 0) "Results for “${query.value as String}”" else "Results"
                    val color = colors.textPrimary
                    val fontSize = androidx.work.impl.s.w(16)
                    val fontWeight = E_2.r
                    val composer1 = composer
                    Z_2.b(
                        text,
                        null,
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        199680,
                        0,
                        131026
                    )
                }
                return Unit
            }
            5 -> {
                val item = item as androidx.compose.foundation.lazy.c_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // Unlike case 0, a null value throws here because the cast is to a non-null
                    // String.
                    val text = "No YouTube results for “${state.value as String}”."
                    val color = colors.textSecondary
                    val fontSize = androidx.work.impl.s.w(13)
                    val composer1 = composer
                    Z_2.b(
                        text,
                        null,
                        color,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3072,
                        0,
                        131058
                    )
                }
                return Unit
            }
            6 -> {
                val column = item as w_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val needsSignIn = state.value as Boolean
                    // The color depends on state, not on focus. True gives focusedText and false
                    // gives accent.
                    val color = if (needsSignIn) colors.focusedText else colors.accent
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = E_2.s
                    val composer2 = composer
                    Z_2.b(
                        "Play camera copy this time",
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.p_2.a,
                            22f,
                            10f
                        ),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer2,
                        199734,
                        0,
                        131024
                    )
                }
                return Unit
            }
            7 -> {
                val column = item as w_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val needsSignIn = state.value as Boolean
                    val color = if (needsSignIn) colors.focusedText else colors.textPrimary
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = E_2.s
                    val composer2 = composer
                    Z_2.b(
                        "Go Back",
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.p_2.a,
                            22f,
                            10f
                        ),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer2,
                        199734,
                        0,
                        131024
                    )
                }
                return Unit
            }
            8 -> {
                val column = item as w_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // This case draws the same "Go Back" label with the same colors and layout as
                    // case 7.
                    val needsSignIn = state.value as Boolean
                    val color = if (needsSignIn) colors.focusedText else colors.textPrimary
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = E_2.s
                    val composer2 = composer
                    Z_2.b(
                        "Go Back",
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.p_2.a,
                            22f,
                            10f
                        ),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer2,
                        199734,
                        0,
                        131024
                    )
                }
                return Unit
            }
            9 -> {
                val column = item as w_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // This case draws the same "Go Back" label with the same colors and layout as
                    // case 7.
                    val needsSignIn = state.value as Boolean
                    val color = if (needsSignIn) colors.focusedText else colors.textPrimary
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = E_2.s
                    val composer2 = composer
                    Z_2.b(
                        "Go Back",
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.p_2.a,
                            22f,
                            10f
                        ),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer2,
                        199734,
                        0,
                        131024
                    )
                }
                return Unit
            }
            10 -> {
                val column = item as w_2
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val kidsMode: r1_2<*> = state
                    // state.value is read twice, once for the text and once for the color, and
                    // both reads must see a Boolean.
                    val text = if (kidsMode.value as Boolean) "Kids" else "No kids"
                    val color = if (kidsMode.value as Boolean) z_2.d(4280869064L) else colors.textSecondary
                    val fontSize = androidx.work.impl.s.w(17)
                    val fontWeight = E_2.r
                    val composer1 = composer
                    Z_2.b(
                        text,
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.p_2.a,
                            24f,
                            12f
                        ),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        199728,
                        0,
                        131024
                    )
                }
                return Unit
            }
            11 -> {
                val focused = item as Boolean
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                // When bits 0x6 of dirty are clear, 0x4 or 0x2 is ORed in depending on h(focused).
                // The result masked with 0x13 must equal 18 (0x12) and C() must hold for the draw
                // to be skipped. For example, dirty = 0x10 with h false gives 0x12, which skips;
                // dirty = 0x11 gives 0x13 and draws.
                if (((if ((dirty and 0x6) == 0) dirty or (if ((composer as u_2).h(focused)) 0x4 else 0x2) else dirty) and 0x13) == 18 && (composer as u_2).C()) {
                    (composer as u_2).S()
                    return Unit
                }
                // r0_2.c becomes the box modifier, so the box takes the full size its parent
                // allows.
                val TextButton: FillElement = r0_2.c
                val columnMeasurePolicy_boxCapture = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                val columnInner_boxCapture = composer as u_2
                val currentCompositeKeyHash = columnInner_boxCapture.P
                val preCompositionData_boxCapture: C0_2 = columnInner_boxCapture.m()
                val boxModifier = androidx.compose.ui.a_2.d(composer, TextButton)
                val factory_boxCapture = androidx.compose.ui.node.p_2.b
                columnInner_boxCapture.c0()
                // When O is true the node is built with factory_boxCapture, otherwise m0() reuses
                // it. The A() setters below must follow this branch.
                if (columnInner_boxCapture.O) {
                    columnInner_boxCapture.l(factory_boxCapture)
                } else {
                    columnInner_boxCapture.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, columnMeasurePolicy_boxCapture)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, preCompositionData_boxCapture)
                val skippableUpdate_columnCapture = androidx.compose.ui.node.p_2.f
                if (columnInner_boxCapture.O || columnInner_boxCapture.M() != currentCompositeKeyHash) {
                    ComposerUtils.applyCompositeKeyHash(
                        currentCompositeKeyHash,
                        columnInner_boxCapture,
                        currentCompositeKeyHash,
                        skippableUpdate_columnCapture
                    )
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, boxModifier)
                // The label follows state while the color follows focus, so both can change
                // independently.
                val text = if (state.value as Boolean) "Sending…" else "Send report"
                val color = if (focused) colors.focusedButtonText else colors.textPrimary
                val fontSize = androidx.work.impl.s.w(15)
                val fontWeight = E_2.r
                val composer2 = composer
                Z_2.b(
                    text,
                    null,
                    color,
                    fontSize,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer2,
                    199680,
                    0,
                    131026
                )
                columnInner_boxCapture.p(true)
                return Unit
            }
            12 -> {
                val focused = item as Boolean
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                if (((if ((dirty and 0x6) == 0) dirty or (if ((composer as u_2).h(focused)) 0x4 else 0x2) else dirty) and 0x13) == 18 && (composer as u_2).C()) {
                    (composer as u_2).S()
                    return Unit
                }
                // This draws the label of the current VideoQuality. A state value of any other
                // type throws on the cast.
                val text = "Max quality: ${(state.value as VideoQuality).label}"
                val color = if (focused) colors.focusedText else colors.textPrimary
                // The style comes from colors.bodyStyle, and no separate font size or weight is
                // passed.
                val textStyle: U0_2 = colors.bodyStyle
                val composer1 = composer
                Z_2.b(
                    text,
                    androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.ui.p_2.a,
                        16f,
                        0.0f,
                        2
                    ),
                    color,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer1,
                    48,
                    0,
                    65528
                )
                return Unit
            }
            else -> {
                val selected = item as Boolean
                val composer = composer as n_2
                val dirty = (index as Number).toInt()
                // This uses the same skip rule as case 11, with selected in place of focused. For
                // example, dirty = 0 with h false becomes 0x2, which is not 18, so the row draws.
                if (((if ((dirty and 0x6) == 0) dirty or (if ((composer as u_2).h(selected)) 0x4 else 0x2) else dirty) and 0x13) == 18 && (composer as u_2).C()) {
                    (composer as u_2).S()
                    return Unit
                }
                val TextButton = androidx.compose.ui.p_2.a
                val modifier = androidx.compose.foundation.layout.b_2.o(
                    r0_2.c,
                    16f,
                    0.0f,
                    2
                )
                // Row children are spaced 12 apart and aligned using c_2.u. The row itself has
                // horizontal padding of 16.
                val horizontalArrangement = androidx.compose.foundation.layout.k_2.g(12f)
                val verticalAlignment: androidx.compose.ui.i_2 = androidx.compose.ui.c_2.u
                val rowMeasurePolicy = n0_2.a(horizontalArrangement, verticalAlignment, composer, 54)
                val rowInner = composer as u_2
                val currentCompositeKeyHash = rowInner.P
                val preCompositionData: C0_2 = rowInner.m()
                val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                val factory = androidx.compose.ui.node.p_2.b
                val composer1 = composer
                rowInner.c0()
                if (rowInner.O) {
                    rowInner.l(factory)
                } else {
                    rowInner.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer1, rowMeasurePolicy)
                val setResolvedCompositionLocals = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setResolvedCompositionLocals, composer1, preCompositionData)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (rowInner.O || rowInner.M() != currentCompositeKeyHash) {
                    ComposerUtils.applyCompositeKeyHash(currentCompositeKeyHash, rowInner, currentCompositeKeyHash, setCompositeKeyHash)
                }
                val setModifier_rowCapture = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier_rowCapture, composer1, rowModifier)
                val pinState = state
                val icon: androidx.compose.ui.graphics.vector.g_2 =
                    if (isSelected(pinState)) androidx.work.impl.s.r() else AppUtils.unselectedIcon()
                // Tint priority: selected wins and gives accent. Otherwise pinState true gives
                // textSecondary, and false gives mutedText.
                val tint = if (selected) colors.accent else if (pinState.value as Boolean) colors.textSecondary else colors.mutedText
                val iconSize = r0_2.l(TextButton, 24f)
                val iconComposable = composer1
                androidx.tv.material3.t.b(
                    icon,
                    null,
                    iconSize,
                    tint,
                    iconComposable,
                    432,
                    0
                )
                val labelText = if (pinState.value as Boolean) "Change PIN" else "Set PIN"
                val labelColor = if (selected) colors.textPrimary else colors.textSecondary
                val labelFontSize = androidx.work.impl.s.w(15)
                // Selected labels use E_2.q and the others use E_2.p, while every other case here
                // uses E_2.r or E_2.s.
                val labelFontWeight = if (selected) E_2.q else E_2.p
                Z_2.b(
                    labelText,
                    null,
                    labelColor,
                    labelFontSize,
                    null,
                    labelFontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    iconComposable,
                    3072,
                    0,
                    131026
                )
                rowInner.Y(327148334)
                // The dots show only when pinState is true, the same condition that switches the
                // label to "Change PIN".
                if (pinState.value as Boolean) {
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 passes the greater-than-zero check above, and coerceAtMost
                    // leaves it at 1.0. Fill is set to true.
                    androidx.compose.foundation.layout.b_2.d(
                        iconComposable,
                        LayoutWeightElement(
                            1.0f.coerceAtMost(Float.MAX_VALUE),
                            true
                        )
                    )
                    Z_2.b(
                        "●●●●",
                        null,
                        colors.mutedText,
                        androidx.work.impl.s.w(16),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        iconComposable,
                        3078,
                        0,
                        131058
                    )
                }
                rowInner.p(false)
                rowInner.p(true)
                return Unit
            }
        }
    }
}
