package com.syteto.tv.ui.profiles

import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.text.font.E_2
import androidx.tv.material3.Z_2

import com.syteto.tv.data.Profile
import com.syteto.tv.ui.components.PremiumComponents

/** Визуальное содержимое карточки профиля: аватар + лейбл KIDS + focus-обводка. */
class ProfileCardSurfaceContent(
    val imageRes: Int,
    val profile: Profile,
    val shape: r.e_2,
    val isKids: Boolean,
    val focusState: p0_2<Boolean>,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * p2 carries the composer and p3 the change bitmask. p1 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.n_2
        val changed = (p3 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.u_2
        // When bits 1 and 16 of the mask read as 16 and C() holds, S() is called and the card is
        // not emitted again.
        if ((changed and 17) == 16 && composerImpl.C()) {
            composerImpl.S()
        } else {
            val modifier = androidx.compose.ui.p_2.a
            val fillMaxSize = r0_2.c
            val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
            val keyHash = composerImpl.P
            val locals = composerImpl.m()
            val materialized = androidx.compose.ui.a_2.d(composer, fillMaxSize)
            val constructor = androidx.compose.ui.node.p_2.b
            composerImpl.c0()
            // O decides between l(constructor) and m0(). The badge node repeats this sequence, so
            // both blocks must keep the same order.
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.p_2.e
            androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, measurePolicy)
            val setLocals = androidx.compose.ui.node.p_2.d
            androidx.compose.runtime.b_2.A(setLocals, composer, locals)
            val setKeyHash = androidx.compose.ui.node.p_2.f
            // The key hash is written only when O is set or the stored value differs from keyHash.
            if (composerImpl.O || composerImpl.M() != keyHash) {
                D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.p_2.c
            androidx.compose.runtime.b_2.A(setModifier, composer, materialized)
            val box = x_2.a
            val painter = V1.a_2.C(composer, imageRes)
            val contentScale = androidx.compose.ui.layout.j_2.a
            val matchParent = box.b()
            val clipped = androidx.compose.ui.draw.h.b(matchParent, shape)
            androidx.compose.foundation.s.c(painter, profile.name, clipped, null, contentScale, 0.0f, null, composer, 24576, 104)
            // This group is closed by the p(false) after the badge. The badge node itself is
            // closed by p(true), and the outer box by the final p(true).
            composerImpl.Y(1312200862)
            // Only kids profiles get the badge. It is emitted after the image in the same box, so
            // it draws on top of it.
            if (isKids) {
                val badgeModifier = androidx.compose.foundation.layout.b_2.n(
                    androidx.compose.foundation.s.g(
                        androidx.compose.foundation.layout.b_2.m(box.a(modifier, androidx.compose.ui.c_2.m), 8),
                        z_2.d(4280869064L),
                        r.f_2.a(6)
                    ),
                    7,
                    2
                )
                val badgePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.c, false)
                val badgeKeyHash = composerImpl.P
                val badgeLocals = composerImpl.m()
                val badgeMaterialized = androidx.compose.ui.a_2.d(composer, badgeModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, badgePolicy)
                androidx.compose.runtime.b_2.A(setLocals, composer, badgeLocals)
                if (composerImpl.O || composerImpl.M() != badgeKeyHash) {
                    D0.c_2.x(badgeKeyHash, composerImpl, badgeKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, badgeMaterialized)
                Z_2.b(
                    "KIDS", null, z_2.d(4278526765L), androidx.work.impl.s.w(10), null, E_2.t, null,
                    androidx.work.impl.s.v(0.8), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782982, 0,
                    130898
                )
                composerImpl.p(true)
            }
            composerImpl.p(false)
            // This second group is closed by the p(false) just before the box's p(true). Adding a
            // branch must keep every open and close paired.
            composerImpl.Y(1312223820)
            if (focusState.value) {
                val white = androidx.compose.ui.graphics.s.f
                // It reuses the image's clip shape, so the outline follows the same corners.
                PremiumComponents.focusTextField(true, shape, box.b(), 2, androidx.compose.ui.graphics.s(white), false, composer, 27654, 32)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
        return Unit
    }
}
