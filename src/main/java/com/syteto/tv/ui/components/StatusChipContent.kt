/*
 * Acts as a three-argument function object whose one invoke method draws one of six label layouts,
 * picked by the kind value fixed at construction. Every layout uses the same four inputs: label is
 * the text, selected and the current focusState value choose colors, font sizes, weights and
 * icons, and colors supplies the palette. Kinds 0, 1, 3, 4 and 5 each repeat one call sequence
 * (c0, then l or m0, four property writes, the content, then p(true)). Kind 2 and every other kind
 * pass the label straight to Z_2.b without that sequence. Each branch first tests changed and may
 * call S() instead of drawing.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.r1_2

/**
 * The primary constructor is private, so kind is set only through the three public constructors
 * below. kind is read only by the when in invoke, and any value outside 0 to 5 falls into the else
 * layout.
 */
public class StatusChipContent private constructor(
    @JvmField val kind: Int,
    @JvmField val label: String,
    @JvmField val selected: Boolean,
    @JvmField val colors: app.theme.AppColors,
    @JvmField val focusState: androidx.compose.runtime.p0_2<Boolean>
) : (androidx.compose.foundation.layout.w_2, androidx.compose.runtime.n_2, Int) -> Unit {

    /**
     * Always yields kind 0. In that layout the text color is s.b whenever selected is true, and
     * the font size comes from ChipTokens.labelFontSize.
     */
    public constructor(
        label: String,
        selected: Boolean,
        colors: app.theme.AppColors,
        focusState: androidx.compose.runtime.p0_2<Boolean>
    ) : this(0, label, selected, colors, focusState)

    /**
     * Takes kind explicitly. The order (colors, selected, label, focusState, kind) differs from
     * the next constructor only in its first two positions, so the two signatures stay distinct
     * and callers must follow the one they call.
     */
    public constructor(
        colors: app.theme.AppColors,
        selected: Boolean,
        label: String,
        focusState: androidx.compose.runtime.p0_2<Boolean>,
        kind: Int
    ) : this(kind, label, selected, colors, focusState)

    /**
     * Same as the constructor above with selected and colors swapped. No range check is made on
     * kind, so kind 9, for example, renders the else layout.
     */
    public constructor(
        selected: Boolean,
        colors: app.theme.AppColors,
        label: String,
        focusState: androidx.compose.runtime.p0_2<Boolean>,
        kind: Int
    ) : this(kind, label, selected, colors, focusState)

    /**
     * Nothing is returned and every branch ends in return, so exactly one layout runs per call.
     * The composer is cast to u_2 wherever its members are needed.
     */
    override operator fun invoke(
        scope: androidx.compose.foundation.layout.w_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        // The branches share no local state, so a new kind needs its own branch with its own copy
        // of the call sequence.
        when (kind) {
            0 -> {
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    composer.S()
                } else {
                    // Kind 0 builds this value inside out: r0_2.a gets 1.0f, then r0_2.q gets 88f,
                    // then b_2.o gets 18f. Both outer calls pass 0.0f and 2 after the size.
                    val modifier = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.foundation.layout.r0_2.q(
                            androidx.compose.foundation.layout.r0_2.a(androidx.compose.ui.p_2.a, 1.0f),
                            88f, 0.0f, 2
                        ),
                        18f, 0.0f, 2
                    )
                    // The policy from c_2.o with false is written to the node at the p_2.e step
                    // below.
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    // P is read here, before c0() runs, and the p_2.f step later compares M()
                    // against this saved value.
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    // materialized is computed from the modifier before the node calls start and
                    // is written last, at the p_2.c step.
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    // Emit the layout node and apply its policy, locals and modifier
                    composerImpl.c0()
                    // The factory from p_2.b is used only when O is true. Otherwise m0() is called
                    // and the factory goes unused.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    // Property writes keep a fixed order in every node-building branch: measure
                    // policy (p_2.e), local map (p_2.d), the keyHash step (p_2.f), then the
                    // materialized modifier (p_2.c).
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    // D0.c_2.x runs when O is true or when M() differs from the keyHash read
                    // earlier. When neither holds, the write is skipped.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // Selection wins over focus. Selected gives s.b even when focused, unselected
                    // and focused gives the highlight color, and unselected and unfocused gives
                    // s.c.
                    val textColor = if (selected) androidx.compose.ui.graphics.s.b
                        else if (focusState.value) colors.highlight.value.toLong() else androidx.compose.ui.graphics.s.c
                    val fontSize = ChipTokens.labelFontSize
                    // E_2.r is used for a selected chip and E_2.q otherwise.
                    val fontWeight = if (selected) androidx.compose.ui.text.font.E_2.r
                        else androidx.compose.ui.text.font.E_2.q
                    androidx.tv.material3.Z_2.b(label, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composer, 3072, 3072, 122834)
                    // p(true) closes the branch and matches the c0() call made above. Every
                    // node-building branch ends the same way.
                    composerImpl.p(true)
                }
                return
            }
            // Kind 1 lays out the label, a dot filled with colors.error and the fixed word "Live",
            // using the policy from n0_2.a with k_2.g(10f) and c_2.u.
            1 -> {
                // Worked mask: changed = 0x10 gives 0x10 and 0x11 = 16, so C() is evaluated and
                // may lead to S(). changed = 0x11 or 0x00 fails the test, C() is never called, and
                // the content is drawn.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    composer.S()
                } else {
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val fillElement: FillElement = androidx.compose.foundation.layout.r0_2.c
                    // b_2.o receives 14f when selected and 12f otherwise, applied on top of the
                    // FillElement from r0_2.c.
                    val modifier = androidx.compose.foundation.layout.b_2.o(fillElement, if (selected) 14f else 12f, 0.0f, 2)
                    val verticalAlignment = androidx.compose.ui.c_2.u
                    val measurePolicy = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.k_2.g(10f), verticalAlignment, composer, 54
                    )
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val focused = focusState.value
                    // Unlike kind 0, selection does not affect color here: focused gives highlight
                    // and unfocused gives textPrimary.
                    val textColor = if (focused) colors.highlight.value.toLong() else colors.textPrimary.value.toLong()
                    // The label size is 16 when selected and 15 otherwise, and the weight is E_2.r
                    // in both cases.
                    val fontSize = androidx.work.impl.s.w(if (selected) 16 else 15)
                    val fontWeight = androidx.compose.ui.text.font.E_2.r
                    if (!(1.0f > 0.0)) {
                        q.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement gives the label a weight of 1.0f with fill false. The
                    // label is therefore measured after the unweighted dot and "Live" text and
                    // takes the space they leave.
                    val weight = LayoutWeightElement(R2.a_2.t(1.0f, Float.MAX_VALUE), false)
                    androidx.tv.material3.Z_2.b(label, weight, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1,
                        0, null, null, composer, 196608, 3120, 120784)
                    // Small round dot before the "Live" marker
                    val dotModifier = androidx.compose.foundation.layout.r0_2.l(modifierCompanion, 6f)
                    val dotShape = r.f_2.a
                    androidx.compose.foundation.layout.r_2.a(
                        androidx.compose.foundation.s.g(dotModifier, colors.error.value.toLong(), dotShape), composer, 0
                    )
                    // The "Live" text is one step smaller than the label: 14 against 16 when
                    // selected, 13 against 15 otherwise. It is always textSecondary with weight
                    // E_2.q.
                    val liveFontSize = if (selected) androidx.work.impl.s.w(14) else androidx.work.impl.s.w(13)
                    androidx.tv.material3.Z_2.b("Live", null, colors.textSecondary.value.toLong(), liveFontSize, null, androidx.compose.ui.text.font.E_2.q, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 196614, 0, 131026)
                    composerImpl.p(true)
                }
                return
            }
            // Kind 2 has no c0() and p(true) pair. The label is handed straight to Z_2.b with its
            // own modifier.
            2 -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    composer.S()
                } else {
                    val focused = focusState.value
                    val textColor = if (focused) colors.highlight.value.toLong() else colors.textPrimary.value.toLong()
                    // The size is 14 when selected and 12 otherwise, while weight E_2.s and letter
                    // spacing v(0.6) stay the same in both states.
                    val fontSize = if (selected) androidx.work.impl.s.w(14) else androidx.work.impl.s.w(12)
                    val fontWeight = androidx.compose.ui.text.font.E_2.s
                    val letterSpacing = androidx.work.impl.s.v(0.6)
                    // b_2.n receives 12f and 6f here, against 16f and 12f in kind 5 and 20f and
                    // 12f in the else branch.
                    val modifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.p_2.a, 12f, 6f)
                    androidx.tv.material3.Z_2.b(label, modifier, textColor, fontSize, null, fontWeight, null, letterSpacing, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 12779568, 0, 130896)
                }
                return
            }
            // Kind 3 draws an icon followed by the label, using the policy from B_2.a with
            // k_2.g(8f) and c_2.x. Kind 4 repeats it apart from two values.
            3 -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    composer.S()
                } else {
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    // b_2.o gets 22f as its second value here, where kind 4 passes 20f.
                    val modifier = androidx.compose.foundation.layout.b_2.o(modifierCompanion, 0.0f, 22f, 1)
                    val horizontalAlignment = androidx.compose.ui.c_2.x
                    val measurePolicy = androidx.compose.foundation.layout.B_2.a(
                        androidx.compose.foundation.layout.k_2.g(8f), horizontalAlignment, composer, 54
                    )
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // The icon depends only on selected: G.c_2.G() when selected and E2.e_2.r()
                    // otherwise.
                    val icon = if (selected) G.c_2.G() else E2.e_2.r()
                    // Assigning focusState to r1_2<Boolean> requires p0_2<Boolean> to be a subtype
                    // of it. value is read for both the tint and the label color, so both follow
                    // the same focus.
                    val state: r1_2<Boolean> = focusState
                    val focused = state.value
                    // Focus paints the icon with accent but the label with highlight. When
                    // unfocused, the icon uses textPrimary and the label uses s.c.
                    val iconTint = if (focused) colors.accent.value.toLong() else colors.textPrimary.value.toLong()
                    val iconModifier = androidx.compose.foundation.layout.r0_2.l(modifierCompanion, 32f)
                    // label is passed to the icon call as its second argument, as well as to the
                    // text call below.
                    androidx.tv.material3.t.b(icon, label, iconModifier, iconTint, composer, 384, 0)
                    androidx.tv.material3.Z_2.b(label, null,
                        if (state.value) colors.highlight.value.toLong() else androidx.compose.ui.graphics.s.c,
                        androidx.work.impl.s.w(15), null, androidx.compose.ui.text.font.E_2.r, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    composerImpl.p(true)
                }
                return
            }
            // Kind 4 matches kind 3 except for the 20f value and the unfocused label color, which
            // here is textPrimary instead of s.c.
            4 -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    composer.S()
                } else {
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val modifier = androidx.compose.foundation.layout.b_2.o(modifierCompanion, 0.0f, 20f, 1)
                    val horizontalAlignment = androidx.compose.ui.c_2.x
                    val measurePolicy = androidx.compose.foundation.layout.B_2.a(
                        androidx.compose.foundation.layout.k_2.g(8f), horizontalAlignment, composer, 54
                    )
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val icon = if (selected) G.c_2.G() else E2.e_2.r()
                    val focused = focusState.value
                    // idleColor is shared so the unfocused icon tint and the unfocused label color
                    // stay identical.
                    val idleColor = colors.textPrimary.value.toLong()
                    val iconTint = if (focused) colors.accent.value.toLong() else idleColor
                    val iconModifier = androidx.compose.foundation.layout.r0_2.l(modifierCompanion, 32f)
                    androidx.tv.material3.t.b(icon, label, iconModifier, iconTint, composer, 384, 0)
                    androidx.tv.material3.Z_2.b(label, null, if (focusState.value) colors.highlight.value.toLong() else idleColor,
                        androidx.work.impl.s.w(15), null, androidx.compose.ui.text.font.E_2.r, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    composerImpl.p(true)
                }
                return
            }
            // Kind 5 draws an optional icon and then the label, using the policy from n0_2.a with
            // k_2.a and c_2.u. iconSize 16f feeds both b_2.n and the icon's r0_2.l size.
            5 -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    composer.S()
                } else {
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val iconSize = 16f
                    val modifier = androidx.compose.foundation.layout.b_2.n(modifierCompanion, iconSize, 12f)
                    val verticalAlignment = androidx.compose.ui.c_2.u
                    val measurePolicy = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.k_2.a, verticalAlignment, composer, 48
                    )
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // Optional leading icon, only shown for the selected row
                    composerImpl.Y(359503645)
                    if (selected) {
                        val icon = V1.a_2.y()
                        val iconTint = if (focusState.value) colors.accent.value.toLong() else colors.textPrimary.value.toLong()
                        androidx.tv.material3.t.b(icon, null, androidx.compose.foundation.layout.r0_2.l(modifierCompanion, iconSize), iconTint, composer,
                            432, 0)
                        // b_2.d with r0_2.o(8f) runs only alongside the icon. An unselected row
                        // therefore starts directly with the label.
                        androidx.compose.foundation.layout.b_2.d(composer,
                            androidx.compose.foundation.layout.r0_2.o(modifierCompanion, 8f))
                    }
                    composerImpl.p(false)
                    // The text color ignores selected: accent when focused, s.c otherwise.
                    // Selection changes only the weight (E_2.r against E_2.p) and whether the icon
                    // appears.
                    val textColor = if (focusState.value) colors.accent.value.toLong() else androidx.compose.ui.graphics.s.c
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = if (selected) androidx.compose.ui.text.font.E_2.r
                        else androidx.compose.ui.text.font.E_2.p
                    androidx.tv.material3.Z_2.b(label, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, null, composer, 3072, 3120, 120786)
                    composerImpl.p(true)
                }
                return
            }
            else -> {
                // Kinds outside 0 to 5, including negatives, reach this branch. It draws a bare
                // label with b_2.n(20f, 12f), size 16 when selected and 14 otherwise, weight
                // E_2.r, and highlight over textPrimary when focused.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    composer.S()
                } else {
                    val focused = focusState.value
                    val textColor = if (focused) colors.highlight.value.toLong() else colors.textPrimary.value.toLong()
                    val fontWeight = androidx.compose.ui.text.font.E_2.r
                    val fontSize = if (selected) androidx.work.impl.s.w(16) else androidx.work.impl.s.w(14)
                    val modifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.p_2.a, 20f, 12f)
                    androidx.tv.material3.Z_2.b(label, modifier, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, null, composer, 196656, 3120, 120784)
                }
                return
            }
        }
    }
}
