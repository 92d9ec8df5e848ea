/*
 * Draws a profile card's surface. A full-size node holds the avatar, which is cropped and clipped
 * to the card shape. The node adds a KIDS badge at the top-end corner when isKids is set, and a
 * focus outline when focusState is true. invoke takes the composer from p2 and the change mask
 * from p3, and skips the whole group when nothing changed and the composer is skipping. Every
 * layout node is built in the same order: start the node, create it or reuse it, set the measure
 * policy, the locals, the key hash and the modifier, then emit children and end the node.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.profiles

import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.text.font.FontWeight

import com.syteto.tv.data.Profile
import com.syteto.tv.ui.components.focusTextField

/** Визуальное содержимое карточки профиля: аватар + лейбл KIDS + focus-обводка. */
class ProfileCardSurfaceContent(
    val imageRes: Int,
    val profile: Profile,
    val shape: androidx.compose.ui.graphics.Shape,
    val isKids: Boolean,
    val focusState: MutableState<Boolean>,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * p1 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = (p3 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.Composer
        // The mask test requires bit 16 set and bit 1 clear. For example, changed = 16 gives 16
        // and allows skipping, while changed = 17 gives 17 and forces the body to run.
        if ((changed and 17) == 16 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val fillMaxSize = r0_2.c
            val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = androidx.compose.ui.a_2.d(composer, fillMaxSize)
            val constructor = androidx.compose.ui.node.p_2.b
            composerImpl.startReusableNode()
            // A new node is created only while inserting. On recomposition, the node already in
            // this slot is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.p_2.e
            androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, measurePolicy)
            val setLocals = androidx.compose.ui.node.p_2.d
            androidx.compose.runtime.b_2.A(setLocals, composer, locals)
            val setKeyHash = androidx.compose.ui.node.p_2.f
            // The key hash is applied on insertion, or when the remembered value differs from it,
            // so unchanged hashes are not rewritten.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.p_2.c
            androidx.compose.runtime.b_2.A(setModifier, composer, materialized)
            val box = x_2.a
            val painter = V1.a_2.C(composer, imageRes)
            val contentScale = androidx.compose.ui.layout.ContentScale.Crop
            // matchParentSize makes the image cover the box without affecting the box's own
            // measured size.
            val matchParent = with(box) { androidx.compose.ui.Modifier.matchParentSize() }
            val clipped = androidx.compose.ui.draw.h.b(matchParent, shape)
            // profile.name is the image's content description. Crop fills the clipped shape and
            // trims any overflow.
            androidx.compose.foundation.s.c(painter, profile.name, clipped, null, contentScale, 0.0f, null, composer, 24576, 104)
            // Each optional child sits in its own replace group with a fixed key, so toggling
            // isKids or the focus state does not shift the slots that follow.
            composerImpl.startReplaceGroup(1312200862)
            // The badge is a nested node, aligned to the top-end corner and given a rounded
            // background with 6 dp corners.
            if (isKids) {
                val badgeModifier = androidx.compose.foundation.layout.b_2.n(
                    androidx.compose.foundation.s.g(
                        androidx.compose.foundation.layout.b_2.m(with(box) { modifier.align(androidx.compose.ui.Alignment.TopEnd) }, 8),
                        z_2.d(4280869064L),
                        androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(6f))
                    ),
                    7,
                    2
                )
                val badgePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.Center, false)
                val badgeKeyHash = composerImpl.compoundKeyHash
                val badgeLocals = composerImpl.currentCompositionLocalMap
                val badgeMaterialized = androidx.compose.ui.a_2.d(composer, badgeModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, badgePolicy)
                androidx.compose.runtime.b_2.A(setLocals, composer, badgeLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != badgeKeyHash) {
                    D0.c_2.x(badgeKeyHash, composerImpl, badgeKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, badgeMaterialized)
                composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "KIDS", color = androidx.compose.ui.graphics.Color((z_2.d(4278526765L)).toULong()), fontSize = androidx.work.impl.s.w(10), fontWeight = FontWeight.ExtraBold, letterSpacing = androidx.work.impl.s.v(0.8)) }
                // This ends the badge node. It must happen before endReplaceGroup, so that node
                // ends and group ends mirror the order in which they were started.
                composerImpl.endNode()
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(1312223820)
            // Reading focusState here means a change in focus re-runs this lambda, which adds or
            // removes the outline.
            if (focusState.value) {
                // Despite the variable's name, it holds the value of Color.Transparent, which is
                // passed to focusTextField.
                val white = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
                composebridge.ComposeBridge.run(composer, 0) { focusTextField(true, shape, with(box) { androidx.compose.ui.Modifier.matchParentSize() }, androidx.compose.ui.unit.Dp(2f), androidx.compose.ui.graphics.Color(white.toULong()), false) }
            }
            composerImpl.endReplaceGroup()
            // This closes the outer node opened for the card surface.
            composerImpl.endNode()
        }
        return Unit
    }
}
