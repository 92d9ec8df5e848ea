/*
 * Draws the content of a sidebar-style item, with the layout picked by the integer variant that is
 * stored with the other constructor values. The composer calls invoke with the composer and a
 * change mask, and the value of the selected state is read while drawing. Variant 0 builds a row
 * whose padding and width follow the expanded flag, tints the icon from the selected state, and
 * shows the label text only when expanded. Any other variant builds a padded row that always shows
 * the icon and the label, coloured by a three-way rule that combines the selected state and
 * expanded.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.r1_2
import app.theme.AppColors

/**
 * Holds every value the content needs, so a single instance can be invoked again on each
 * recomposition; variant 0 gives the wide layout, and every other number gives the compact one.
 */
class SurfaceContentLambda(
    val expanded: Boolean,
    val colors: AppColors,
    val icon: androidx.compose.ui.graphics.vector.g_2,
    val label: String,
    val selected: androidx.compose.runtime.p0_2,
    val variant: Int,
) : G3.f_2 {
    /**
     * Both arguments after the receiver are cast without checks: composerArg must be the composer
     * and changedArg must be a Number, or the cast throws.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Every path returns this same value, whether the content was drawn or skipped.
        val unit = v3.w_2.a
        val expanded = expanded
        val colors = colors
        // The selected state must hold a Boolean, because each read below casts its value and any
        // other type makes that cast throw.
        val stateDelegate: r1_2 = selected
        val modifier = androidx.compose.ui.p_2.a
        // Only 0 is matched exactly, so negative numbers and values of 1 or more all take the
        // compact branch.
        when (variant) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.u_2
                // Skips the content when the composer reports nothing changed.
                if ((changed and 17) != 16 || !composerImpl.C()) {
                    // When expanded, the plain modifier is added and changes nothing; when
                    // collapsed, a fixed modifier from r0_2 is added instead.
                    val widthModifier = if (expanded) modifier else androidx.compose.foundation.layout.r0_2.c

                    // The horizontal padding depends on expanded: 16 when expanded, 0 when
                    // collapsed. For example, with expanded false the row gets no side padding.
                    val resolvedModifier = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.foundation.layout.r0_2.a(modifier, 1.0f),
                        if (expanded) 16f else 0.0f,
                        0.0f,
                        2
                    ).c(widthModifier)

                    val verticalArrangement = androidx.compose.foundation.layout.k_2.a
                    val horizontalAlignment = androidx.compose.ui.c_2.x
                    // Sets a gap of 8 between the icon and the label.
                    val arrangementSpacing = androidx.compose.foundation.layout.f_2(
                        8f,
                        true,
                        androidx.compose.foundation.layout.i_2(horizontalAlignment)
                    )
                    val verticalAlignment = androidx.compose.ui.c_2.u

                    val rowMeasurePolicy = androidx.compose.foundation.layout.n0_2.a(arrangementSpacing, verticalAlignment, composer, 54)

                    val currentCompositeKeyHash = composerImpl.P
                    val localsSnapshot = composerImpl.m()

                    val measurePolicyModifier = androidx.compose.ui.a_2.d(composer, resolvedModifier)
                    val constructor = androidx.compose.ui.node.p_2.b
                    // Both branches repeat this same node sequence, from c0 to the closing
                    // p(true), so a change made in one branch should be made in the other as well.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowMeasurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localsSnapshot)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    // Writes the key hash only when O is true or when M() differs from the
                    // captured hash, so an unchanged node skips the write.
                    if (composerImpl.O || !kotlin.jvm.internal.k_2.a(composerImpl.M(), currentCompositeKeyHash)) {
                        D0.c_2.x(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, measurePolicyModifier)

                    // The icon uses focusedContent while the item is selected and content
                    // otherwise, so selection alone changes the icon tint here.
                    val tintView = if (stateDelegate.value as Boolean) colors.focusedContent else colors.content
                    androidx.tv.material3.t.b(icon, label, androidx.compose.foundation.layout.r0_2.l(modifier, 22f), tintView, composer, 384, 0)
                    composerImpl.Y(-1371368192)
                    // When collapsed, no text is drawn and the label reaches only the icon call
                    // above.
                    if (expanded) {
                        androidx.tv.material3.Z_2.b(label, null, colors.content, ComponentDefaults.labelFontSize, null, androidx.compose.ui.text.font.E_2.q, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199680, 3072, 122834)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.u_2
                // Skips the content when the composer reports nothing changed.
                if ((changed and 17) != 16 || !composerImpl.C()) {
                    // The compact row puts a gap of 6 between the icon and the text.
                    val arrangement = androidx.compose.foundation.layout.k_2.g(6f)
                    val alignment = androidx.compose.ui.c_2.u
                    val rowPolicy = androidx.compose.foundation.layout.n0_2.a(arrangement, alignment, composer, 54)

                    val compositeKey = composerImpl.P
                    val localsSnapshot = composerImpl.m()

                    // Pads the row by 12 and 6 before the measure modifier is built.
                    val modifierWithMeasure = androidx.compose.ui.a_2.d(composer, androidx.compose.foundation.layout.b_2.n(modifier, 12f, 6f))
                    val constructor = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowPolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localsSnapshot)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.k_2.a(composerImpl.M(), compositeKey)) {
                        D0.c_2.x(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, modifierWithMeasure)

                    val checked = stateDelegate.value as Boolean
                    val unfocusedTint = colors.inactiveContent
                    val focusedTint = colors.activeContent
                    // Selection takes priority over expanded. Example: checked false and expanded
                    // true gives activeContent, and checked false with expanded false gives
                    // inactiveContent, even though the variable names say focused and unfocused.
                    val selectedColor = if (checked) {
                        androidx.compose.ui.graphics.z_2.d(4279898624L)
                    } else if (expanded) {
                        focusedTint
                    } else {
                        unfocusedTint
                    }
                    androidx.tv.material3.t.b(icon, label, androidx.compose.foundation.layout.r0_2.f(modifier, 14f), selectedColor, composer, 384, 0)

                    // Reads the state a second time and applies the same rule, so the text gets
                    // the same colour as the icon.
                    val iconColor = if (stateDelegate.value as Boolean) {
                        androidx.compose.ui.graphics.z_2.d(4279898624L)
                    } else if (expanded) {
                        focusedTint
                    } else {
                        unfocusedTint
                    }
                    // In this branch the label is drawn whatever expanded is, with 12 and 0.2
                    // passed through the s helpers.
                    androidx.tv.material3.Z_2.b(
                        label,
                        null,
                        iconColor,
                        androidx.work.impl.s.w(12),
                        null,
                        androidx.compose.ui.text.font.E_2.s,
                        null,
                        androidx.work.impl.s.v(0.2),
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composer,
                        12782592,
                        3120,
                        120658
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                // Returns the same unit value as variant 0.
                return unit
            }
        }
    }
}
