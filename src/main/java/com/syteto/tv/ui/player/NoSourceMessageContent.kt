package com.syteto.tv.ui.player

import androidx.compose.ui.platform.J1_2
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.ui.auth.AuthContentLambda
import com.syteto.tv.ui.components.PremiumComponents
import com.syteto.tv.ui.components.SurfaceTextContent2
import app.theme.AppColors

/**
 * Content of the no-source message: the item title, the message text and a row holding an
 * optional retry button and an action button. The two variants differ in line count, spacing
 * and composition keys.
 */
class NoSourceMessageContent(
    val item: PlaybackItem,
    val colors: AppColors,
    val message: String,
    val showActions: Boolean,
    val onRetry: Function1<Any?, Unit>,
    val primaryFocus: androidx.compose.ui.focus.C_2,
    val shape: r.e_2,
    val onAction: Function0<Unit>,
    val secondaryFocus: androidx.compose.ui.focus.C_2,
    val buttonLabel: String,
    val variant: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Runs one of two layouts chosen by variant. p1 must be the composer and p2 a Number, or the
     * casts throw. When the low two bits of p2 equal 2 and the composer's C() returns true, only
     * S() is called and nothing is emitted; for example, p2 = 6 gives 6 and 3 = 2.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                if ((p2 as Number).toInt() and 3 == 2 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    // The title gets size 26 and the E_2.r value. It passes 1 in the argument slot
                    // where the message passes 3, or 4 in the other variant.
                    androidx.tv.material3.Z_2.b(
                        item.title, null, colors.textPrimary, androidx.work.impl.s.w(26), null,
                        androidx.compose.ui.text.font.E_2.r, null, 0L, null, null, 0L, 2, false, 1,
                        0, null, null, composer, 199680, 3120, 120786,
                    )
                    val messageSize = androidx.work.impl.s.w(15)
                    val modifier = androidx.compose.ui.p_2.a
                    // Only the message carries the "no_source_message" string; the title is given
                    // a null modifier.
                    val messageModifier = J1_2.n(modifier, "no_source_message")
                    androidx.tv.material3.Z_2.b(
                        message, messageModifier, colors.textSecondary, messageSize, null, null, null, 0L, null,
                        null, 0L, 2, false, 3, 0, null, null, composer, 3120, 3120, 120816,
                    )
                    // This is the 8f gap between the message and the button row; the other variant
                    // uses 10f here.
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.r0_2.f(modifier, 8f))
                    // spacing sets both the gap between the two buttons and the first argument of
                    // each button's glow, so changing it changes both.
                    val spacing = 12f
                    val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.k_2.g(spacing),
                        androidx.compose.ui.c_2.u, composer, 54,
                    )
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val compoundKey = composerImpl.P
                    val localMap = composerImpl.m()
                    val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowPolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != compoundKey) {
                        D0.c_2.x(compoundKey, composerImpl, compoundKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, rowModifier)
                    composerImpl.Y(1787138631)
                    val empty = androidx.compose.runtime.m_2.a
                    val accent = colors.accent
                    val glow = colors.glow
                    // primaryFocus is attached only inside this branch. When showActions is false,
                    // the row holds just the action button and only secondaryFocus has a target.
                    if (showActions) {
                        composerImpl.Y(1787138444)
                        // The focus flag is read from the slot with M(). Only when it is `empty`
                        // is a new one built, starting false, and stored with j0; later passes
                        // that find it stored reuse it.
                        var retryFocusState = composerImpl.M()
                        if (retryFocusState === empty) {
                            retryFocusState = androidx.compose.runtime.b_2.v(false)
                            composerImpl.j0(retryFocusState)
                        }
                        val retryFocused = retryFocusState as androidx.compose.runtime.p0_2
                        composerImpl.p(false)
                        composerImpl.Y(1787141834)
                        // `or` rather than `||` keeps both g(onRetry) and i(item) running on every
                        // pass. With `||`, the item check would be skipped whenever the first call
                        // returned true.
                        val retryChanged = composerImpl.g(onRetry) or composerImpl.i(item)
                        var retryClick = composerImpl.M()
                        // The click handler is rebuilt when either check above returns true or the
                        // slot is still empty; otherwise the stored handler is reused.
                        if (retryChanged || retryClick === empty) {
                            retryClick = PlayerItemLambda(onRetry, item, 2)
                            composerImpl.j0(retryClick)
                        }
                        composerImpl.p(false)
                        val retryModifier = androidx.compose.ui.focus.c_2.l(modifier, primaryFocus)
                        composerImpl.Y(1787147928)
                        var retryFocusHandler = composerImpl.M()
                        // This is built only when the slot is empty, with no change check. It
                        // captures only retryFocused, which the slot above keeps, so one instance
                        // serves every pass.
                        if (retryFocusHandler === empty) {
                            retryFocusHandler = PlayerStateLambda(retryFocused, 7)
                            composerImpl.j0(retryFocusHandler)
                        }
                        composerImpl.p(false)
                        // Retry button container colors are accent at 0.18f and 0.32f. The border
                        // is 2f in accent while retryFocused is true and 0f otherwise, so focus
                        // shows through both the border and focusEffect.
                        androidx.tv.material3.K_2.a(
                            retryClick as Function0<Unit>,
                            PremiumComponents.focusEffect(
                                androidx.compose.ui.focus.c_2.w(retryModifier, retryFocusHandler as Function1<Any?, Unit>),
                                retryFocused.value as Boolean, 1.05f, 3, shape, composer, 3456, 0,
                            ),
                            null, false, 0f,
                            androidx.tv.material3.h(shape, shape, shape, shape, shape),
                            androidx.tv.material3.e_2.b(
                                androidx.compose.ui.graphics.s.c(0.18f, accent), 0L,
                                androidx.compose.ui.graphics.s.c(0.32f, accent), 0L, 0L, 0L, 0L, composer, 0, 250,
                            ),
                            null,
                            androidx.tv.material3.e_2.a(
                                androidx.tv.material3.b_2(
                                    androidx.compose.foundation.s.a(
                                        if (retryFocused.value as Boolean) 2f else 0f,
                                        if (retryFocused.value as Boolean) accent else androidx.compose.ui.graphics.s.f,
                                    ),
                                    0f, shape, 2,
                                ),
                                null, composer, 30,
                            ),
                            androidx.tv.material3.e_2.c(androidx.tv.material3.o(spacing, glow), null, 5),
                            null,
                            androidx.compose.runtime.internal.i_2.e(
                                101689652, composer,
                                SurfaceTextContent2(colors, buttonLabel, retryFocused, 2),
                            ),
                            composer, 0, 48, 1180,
                        )
                    }
                    // The action button is emitted whether or not showActions is set. Its focus
                    // flag is created the same way as the retry flag, starting false.
                    var actionFocusState = androidx.compose.ui.semantics.H_2.f(composerImpl, false, 1787206316)
                    if (actionFocusState === empty) {
                        actionFocusState = androidx.compose.runtime.b_2.v(false)
                        composerImpl.j0(actionFocusState)
                    }
                    val actionFocused = actionFocusState as androidx.compose.runtime.p0_2
                    composerImpl.p(false)
                    val actionModifier = androidx.compose.ui.focus.c_2.l(modifier, secondaryFocus)
                    composerImpl.Y(1787214295)
                    var actionFocusHandler = composerImpl.M()
                    if (actionFocusHandler === empty) {
                        // This uses the same single creation as the retry handler; tag 8 differs
                        // from the retry handler's 7.
                        actionFocusHandler = PlayerStateLambda(actionFocused, 8)
                        composerImpl.j0(actionFocusHandler)
                    }
                    composerImpl.p(false)
                    val actionButtonModifier = PremiumComponents.focusEffect(
                        androidx.compose.ui.focus.c_2.w(actionModifier, actionFocusHandler as Function1<Any?, Unit>),
                        actionFocused.value as Boolean, 1.05f, 3, shape, composer, 3456, 0,
                    )
                    val buttonShape = androidx.tv.material3.h(shape, shape, shape, shape, shape)
                    val neutral = androidx.compose.ui.graphics.s.c
                    // Unlike the retry button, these colors come from the fixed neutral value at
                    // 0.08f and 0.16f rather than from accent.
                    val actionColors = androidx.tv.material3.e_2.b(
                        androidx.compose.ui.graphics.s.c(0.08f, neutral), 0L,
                        androidx.compose.ui.graphics.s.c(0.16f, neutral), 0L, 0L, 0L, 0L, composer, 390, 250,
                    )
                    val actionBorder = androidx.tv.material3.e_2.a(
                        androidx.tv.material3.b_2(
                            androidx.compose.foundation.s.a(
                                if (actionFocused.value as Boolean) 2f else 0f,
                                if (actionFocused.value as Boolean) accent else androidx.compose.ui.graphics.s.f,
                            ),
                            0f, shape, 2,
                        ),
                        null, composer, 30,
                    )
                    val actionGlow = androidx.tv.material3.e_2.c(androidx.tv.material3.o(spacing, glow), null, 5)
                    val actionContent = androidx.compose.runtime.internal.i_2.e(
                        -164635025, composer,
                        AuthContentLambda(colors, actionFocused, 8),
                    )
                    // onAction is passed straight through, not wrapped and stored in a slot as
                    // retryClick is.
                    androidx.tv.material3.K_2.a(
                        onAction, actionButtonModifier, null, false, 0f, buttonShape, actionColors, null,
                        actionBorder, actionGlow, null, actionContent, composer, 0, 48, 1180,
                    )
                    composerImpl.p(true)
                }
            }
            else -> {
                // Same layout as variant 0 except the message's line argument (4, not 3), the 10f
                // gap (not 8f), the group keys, and the tags passed to the lambdas: 3 for the
                // retry click, 9 and 10 for the focus handlers, and 3 and 9 for the button
                // contents.
                val composer = p1 as androidx.compose.runtime.n_2
                if ((p2 as Number).toInt() and 3 == 2 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    androidx.tv.material3.Z_2.b(
                        item.title, null, colors.textPrimary, androidx.work.impl.s.w(26), null,
                        androidx.compose.ui.text.font.E_2.r, null, 0L, null, null, 0L, 2, false, 1,
                        0, null, null, composer, 199680, 3120, 120786,
                    )
                    val messageSize = androidx.work.impl.s.w(15)
                    val modifier = androidx.compose.ui.p_2.a
                    val messageModifier = J1_2.n(modifier, "no_source_message")
                    androidx.tv.material3.Z_2.b(
                        message, messageModifier, colors.textSecondary, messageSize, null, null, null, 0L, null,
                        null, 0L, 2, false, 4, 0, null, null, composer, 3120, 3120, 120816,
                    )
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.r0_2.f(modifier, 10f))
                    val spacing = 12f
                    val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.k_2.g(spacing),
                        androidx.compose.ui.c_2.u, composer, 54,
                    )
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val compoundKey = composerImpl.P
                    val localMap = composerImpl.m()
                    val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowPolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != compoundKey) {
                        D0.c_2.x(compoundKey, composerImpl, compoundKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, rowModifier)
                    composerImpl.Y(1786873055)
                    val empty = androidx.compose.runtime.m_2.a
                    val accent = colors.accent
                    val glow = colors.glow
                    if (showActions) {
                        composerImpl.Y(1786872876)
                        var retryFocusState = composerImpl.M()
                        if (retryFocusState === empty) {
                            retryFocusState = androidx.compose.runtime.b_2.v(false)
                            composerImpl.j0(retryFocusState)
                        }
                        val retryFocused = retryFocusState as androidx.compose.runtime.p0_2
                        composerImpl.p(false)
                        composerImpl.Y(1786876010)
                        val retryChanged = composerImpl.g(onRetry) or composerImpl.i(item)
                        var retryClick = composerImpl.M()
                        if (retryChanged || retryClick === empty) {
                            retryClick = PlayerItemLambda(onRetry, item, 3)
                            composerImpl.j0(retryClick)
                        }
                        composerImpl.p(false)
                        val retryModifier = androidx.compose.ui.focus.c_2.l(modifier, primaryFocus)
                        composerImpl.Y(1786881720)
                        var retryFocusHandler = composerImpl.M()
                        if (retryFocusHandler === empty) {
                            retryFocusHandler = PlayerStateLambda(retryFocused, 9)
                            composerImpl.j0(retryFocusHandler)
                        }
                        composerImpl.p(false)
                        androidx.tv.material3.K_2.a(
                            retryClick as Function0<Unit>,
                            PremiumComponents.focusEffect(
                                androidx.compose.ui.focus.c_2.w(retryModifier, retryFocusHandler as Function1<Any?, Unit>),
                                retryFocused.value as Boolean, 1.05f, 3, shape, composer, 3456, 0,
                            ),
                            null, false, 0f,
                            androidx.tv.material3.h(shape, shape, shape, shape, shape),
                            androidx.tv.material3.e_2.b(
                                androidx.compose.ui.graphics.s.c(0.18f, accent), 0L,
                                androidx.compose.ui.graphics.s.c(0.32f, accent), 0L, 0L, 0L, 0L, composer, 0, 250,
                            ),
                            null,
                            androidx.tv.material3.e_2.a(
                                androidx.tv.material3.b_2(
                                    androidx.compose.foundation.s.a(
                                        if (retryFocused.value as Boolean) 2f else 0f,
                                        if (retryFocused.value as Boolean) accent else androidx.compose.ui.graphics.s.f,
                                    ),
                                    0f, shape, 2,
                                ),
                                null, composer, 30,
                            ),
                            androidx.tv.material3.e_2.c(androidx.tv.material3.o(spacing, glow), null, 5),
                            null,
                            androidx.compose.runtime.internal.i_2.e(
                                -98069191, composer,
                                SurfaceTextContent2(colors, buttonLabel, retryFocused, 3),
                            ),
                            composer, 0, 48, 1180,
                        )
                    }
                    var actionFocusState = androidx.compose.ui.semantics.H_2.f(composerImpl, false, 1786936396)
                    if (actionFocusState === empty) {
                        actionFocusState = androidx.compose.runtime.b_2.v(false)
                        composerImpl.j0(actionFocusState)
                    }
                    val actionFocused = actionFocusState as androidx.compose.runtime.p0_2
                    composerImpl.p(false)
                    val actionModifier = androidx.compose.ui.focus.c_2.l(modifier, secondaryFocus)
                    composerImpl.Y(1786943703)
                    var actionFocusHandler = composerImpl.M()
                    if (actionFocusHandler === empty) {
                        actionFocusHandler = PlayerStateLambda(actionFocused, 10)
                        composerImpl.j0(actionFocusHandler)
                    }
                    composerImpl.p(false)
                    val actionButtonModifier = PremiumComponents.focusEffect(
                        androidx.compose.ui.focus.c_2.w(actionModifier, actionFocusHandler as Function1<Any?, Unit>),
                        actionFocused.value as Boolean, 1.05f, 3, shape, composer, 3456, 0,
                    )
                    val buttonShape = androidx.tv.material3.h(shape, shape, shape, shape, shape)
                    val neutral = androidx.compose.ui.graphics.s.c
                    val actionColors = androidx.tv.material3.e_2.b(
                        androidx.compose.ui.graphics.s.c(0.08f, neutral), 0L,
                        androidx.compose.ui.graphics.s.c(0.16f, neutral), 0L, 0L, 0L, 0L, composer, 390, 250,
                    )
                    val actionBorder = androidx.tv.material3.e_2.a(
                        androidx.tv.material3.b_2(
                            androidx.compose.foundation.s.a(
                                if (actionFocused.value as Boolean) 2f else 0f,
                                if (actionFocused.value as Boolean) accent else androidx.compose.ui.graphics.s.f,
                            ),
                            0f, shape, 2,
                        ),
                        null, composer, 30,
                    )
                    val actionGlow = androidx.tv.material3.e_2.c(androidx.tv.material3.o(spacing, glow), null, 5)
                    val actionContent = androidx.compose.runtime.internal.i_2.e(
                        1056641716, composer,
                        AuthContentLambda(colors, actionFocused, 9),
                    )
                    androidx.tv.material3.K_2.a(
                        onAction, actionButtonModifier, null, false, 0f, buttonShape, actionColors, null,
                        actionBorder, actionGlow, null, actionContent, composer, 0, 48, 1180,
                    )
                    composerImpl.p(true)
                }
            }
        }
    }
}
