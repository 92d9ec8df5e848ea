/*
 * Supplies three composable bodies behind one (receiver, composer, change flags) function type,
 * and the caseIndex fixed at construction chooses which one runs. Case 0 emits a node around the
 * FillElement r0_2.c whose label reads "Signing in…" or "Sign in" from a Boolean state. Case 1
 * emits a node that shows a search hint while a String state is empty and then calls the inner
 * content it was handed. Every other index emits a filled node holding a value from B0.g_2.z(),
 * tinted by a Boolean state. All branches read only signingInState and return Unit.
 */
package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.r0_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.p0_2
import androidx.tv.material3.Z_2

import com.syteto.tv.ui.livetv.LiveTvPalette

/**
 * signingInState is read through an unchecked cast whose type depends on caseIndex: Boolean for
 * case 0 and the default branch, and String for case 1. A state of the wrong type for the chosen
 * index fails with ClassCastException during composition. caseIndex is not range-checked, so any
 * value other than 0 or 1, negatives included, selects the icon branch.
 */
class AuthScreenLambda(@JvmField val signingInState: p0_2<*>, @JvmField val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Sign-in button label, centered inside the surface
                receiver as androidx.compose.foundation.layout.w_2
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                // Worked mask: with changed = 0x10, changed and 0x11 is 16, so C() is consulted
                // and S() replaces the body when it returns true. With changed = 0x11 or 0x01 the
                // result is 17 or 1, and the body always runs.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    val fill: FillElement = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: C0_2 = composerImpl.m()
                    val modifier = androidx.compose.ui.a_2.d(composer, fill)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    // The x call runs when O is set or when M() no longer equals the hash P read
                    // above, so an unchanged hash on a later pass leaves it out.
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, modifier)
                    // The label is chosen on every pass from the Boolean value: true gives
                    // "Signing in…" and false gives "Sign in".
                    Z_2.b(
                        if (signingInState.value as Boolean) "Signing in\u2026" else "Sign in", null, 0L,
                        androidx.work.impl.s.w(16), null, androidx.compose.ui.text.font.E_2.s, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030
                    )
                    // p(true) ends this branch; the S() path never calls c0() and so never reaches
                    // it.
                    composerImpl.p(true)
                }
                return Unit
            }
            1 -> {
                // Search field decoration: placeholder while the query is empty, then the inner text field
                val inner = receiver as (Any?, Any?) -> Any?
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                // dirty only gains a bit when bits 1–2 of changed are clear. For example, changed
                // = 0 becomes 4 if i(inner) returns true and 2 otherwise, while changed = 6 is
                // kept as is and i is never called.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.u_2).i(inner)) 4 else 2)
                } else {
                    changed
                }
                // With dirty = 18 (2 or 16) the masked value equals 18, and C() decides whether to
                // skip; dirty = 20 (4 or 16) gives 20, so the body runs.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.c, false)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: C0_2 = composerImpl.m()
                    val modifier = androidx.compose.ui.a_2.d(composer, modifierCompanion)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, modifier)
                    composerImpl.Y(430632270)
                    // The hint appears only for an empty String: "" shows it in hintColor, while
                    // any typed character, "a" for instance, removes it on the next pass.
                    if ((signingInState.value as String).length == 0) {
                        Z_2.b(
                            "Search channels, teams and games", null, LiveTvPalette.hintColor, androidx.work.impl.s.w(18), null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                        )
                    }
                    composerImpl.p(false)
                    // inner is called after p(false) with the composer and dirty and 0xe, so only
                    // bits 1–3 are passed on; for dirty = 0x16 it receives 0x6.
                    inner(composer, dirty and 0xe)
                    composerImpl.p(true)
                }
                return Unit
            }
            else -> {
                // Assistant icon, tinted by the state flag
                receiver as androidx.compose.foundation.layout.w_2
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                // Same mask as case 0: changed = 0x10 lets C() decide, and any value with bit 0
                // set forces the body to run.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val fill: FillElement = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: C0_2 = composerImpl.m()
                    val modifier = androidx.compose.ui.a_2.d(composer, fill)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, modifier)
                    val icon = B0.g_2.z()
                    // The tint follows the Boolean value, s.b for true and s.c for false, so the
                    // tint changes whenever the state flips.
                    val tint = if (signingInState.value as Boolean) androidx.compose.ui.graphics.s.b
                    else androidx.compose.ui.graphics.s.c
                    androidx.tv.material3.t.b(icon, "Ask ORLA", r0_2.l(modifierCompanion, 20f), tint, composer, 432, 0)
                    composerImpl.p(true)
                }
                return Unit
            }
        }
    }
}
