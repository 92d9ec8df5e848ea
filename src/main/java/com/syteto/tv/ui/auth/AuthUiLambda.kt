package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.r0_2
import androidx.compose.ui.platform.J1_2
import androidx.tv.material3.Z_2
import app.theme.AppColors
import composeutil.NodeUpdates

// Composable content lambdas sharing one class; [kind] selects the one that runs.
class AuthUiLambda(
    val text: String?,
    val state: AppColors,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Same fields as the primary constructor, taking state and text in the other order.
     */
    constructor(state: AppColors, text: String?, kind: Int) : this(text, state, kind)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // 0 is the message line, 1 the stream info column, 2 the boxed label, and any other value
        // the status line.
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                Z_2.b(
                    text ?: "",
                    androidx.compose.foundation.layout.b_2.q(
                        r0_2.d(androidx.compose.ui.p_2.a, 1.0f), 0.0f, 12.0f, 0.0f, 0.0f, 13,
                    ),
                    state.messageText, androidx.work.impl.s.w(13), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 3120, 0, 131056,
                )
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the masked flags are exactly 16 and C() holds. For
                // example, 16 and 0x11 gives 16, which skips, while 17 and 0x11 gives 17, which
                // re-emits.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    val arrangement = androidx.compose.foundation.layout.k_2.g(8.0f)
                    val modifier = androidx.compose.ui.p_2.a
                    val measurePolicy = androidx.compose.foundation.layout.B_2.a(
                        arrangement, androidx.compose.ui.c_2.w, composer, 6,
                    )
                    val impl = composer as androidx.compose.runtime.u_2
                    val keyHash = impl.P
                    val locals = impl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    // Emits the layout node by hand, as the Compose compiler does for an inline layout.
                    val factory = androidx.compose.ui.node.p_2.b
                    // c0() opens the node group and p(true) closes it below. The two must stay
                    // paired on every path through this branch.
                    impl.c0()
                    // With O set a new node is built from the factory. Otherwise m0() reuses the
                    // existing node.
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    // The measure policy, locals, key hash and modifier are applied to the node in
                    // that order, all before its children are emitted.
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, locals)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    // The key hash is written only for a new node or when it differs, so unchanged
                    // recompositions skip the update.
                    if (impl.O || impl.M() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    Z_2.b(
                        "Stream info", null, state.primaryText, androidx.work.impl.s.w(12), null,
                        androidx.compose.ui.text.font.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199686, 0, 131026,
                    )
                    Z_2.b(
                        text, null, state.secondaryText, androidx.work.impl.s.w(12), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                    // This closes the node opened by c0() above. The two Z_2.b calls before it
                    // become its children.
                    impl.p(true)
                }
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    val fill = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val impl = composer as androidx.compose.runtime.u_2
                    val keyHash = impl.P
                    val locals = impl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, fill)
                    // Emits the layout node by hand, as the Compose compiler does for an inline layout.
                    val factory = androidx.compose.ui.node.p_2.b
                    impl.c0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, locals)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (impl.O || impl.M() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val color = state.buttonText
                    // "Cancel" is drawn at size 11. Every other label is drawn at size 22.
                    Z_2.b(
                        text, null, color, androidx.work.impl.s.w(if (text == "Cancel") 11 else 22),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058,
                    )
                    impl.p(true)
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    val modifier = J1_2.n(androidx.compose.ui.p_2.a, "search_status_line")
                    Z_2.b(
                        text, modifier, state.primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, state.statusStyle, composer, 48, 0, 65528,
                    )
                }
            }
        }
        return Unit
    }
}
