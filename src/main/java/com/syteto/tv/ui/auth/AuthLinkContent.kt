/*
 * Draws one of five sign-in text links as a composable lambda taking the row scope, the composer
 * and a change bitmask, with the branch chosen by the constructor index. Index 0 emits its text
 * directly with a 13-size font and a modifier built from 12 and 8. Indices 1 to 4 each open a
 * reusable layout node, apply the measure policy, local map, key hash and modifier in that order,
 * emit a 14-size text as the child, then close the node. The companion holds one shared instance
 * per index, and indices 3 and 4 draw identical text.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer

/**
 * p2 is the active composer and p3 the change bitmask, and each branch casts p2 to Composer, so a
 * null composer throws before any work happens; the result is always Unit.
 */
class AuthLinkContent(private val index: Int) : Function3<RowScope, Composer?, Int, Any> {

    override fun invoke(p1: RowScope, p2: Composer?, p3: Int): Any {
        when (index) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((p3 and 0x11) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // This branch alone uses size 13; the other branches pass 14.
                    val fontSize = androidx.work.impl.s.w(13)
                    val weight = androidx.compose.ui.text.font.FontWeight.Medium
                    // The text goes straight into the caller's group with no wrapping node, unlike
                    // every other branch.
                    composebridge.ComposeBridge.run(p2, 0) { androidx.tv.material3.Text(text = "Forgot password?", modifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.Modifier, 12, 8), fontSize = fontSize, fontWeight = weight) }
                }
            }
            1 -> {
                // (p3 and 0x11) == 16 needs bit 0x10 set and bit 0x01 clear: p3 = 0x12 masks to
                // 0x10 and may skip, while p3 = 0x11 masks to 0x11 and always recomposes.
                if ((p3 and 0x11) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Emit a filling box node that holds the link text
                    val fillModifier: androidx.compose.ui.Modifier = r0_2.c
                    // The measure policy is built from TopStart alignment and false, and is handed
                    // to the node right after it opens.
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val composer = p2 as Composer
                    // Read before the node opens so it holds the enclosing group's key; it is
                    // stored on the node further down only when needed.
                    val keyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    // The modifier is resolved against this composer before the node starts and is
                    // applied as the node's last property.
                    val modifier = androidx.compose.ui.a_2.d(p2, fillModifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    // Must be paired with endNode at the end of the branch; every property write
                    // in between targets this node.
                    composer.startReusableNode()
                    // On first composition a fresh node comes from the factory; on recomposition
                    // useNode takes the existing node instead, so its properties are only updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy first, then the composition local map, each through b_2.A
                    // with its own p_2 member.
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, p2, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, p2, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    // The key hash is written only when inserting or when the remembered value
                    // differs; a reused node whose remembered value already equals keyHash skips
                    // the write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, p2, modifier)
                    // The link text becomes the node's only child and must be emitted before
                    // endNode closes it.
                    composebridge.ComposeBridge.run(p2, 0) { androidx.tv.material3.Text(text = "New here? Create an account", fontSize = androidx.work.impl.s.w(14), fontWeight = androidx.compose.ui.text.font.FontWeight.Medium) }
                    // Balances startReusableNode; leaving it out would leave later emissions
                    // inside this node.
                    composer.endNode()
                }
            }
            // Same node setup as index 1; only the text differs.
            2 -> {
                if ((p3 and 0x11) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Emit a filling box node that holds the link text
                    val fillModifier: androidx.compose.ui.Modifier = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val composer = p2 as Composer
                    val keyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = androidx.compose.ui.a_2.d(p2, fillModifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, p2, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, p2, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, p2, modifier)
                    composebridge.ComposeBridge.run(p2, 0) { androidx.tv.material3.Text(text = "Sign in with your phone (QR) instead", fontSize = androidx.work.impl.s.w(14), fontWeight = androidx.compose.ui.text.font.FontWeight.Medium) }
                    composer.endNode()
                }
            }
            // Indices 3 and 4 produce the same content.
            3 -> {
                if ((p3 and 0x11) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Emit a filling box node that holds the link text
                    val fillModifier: androidx.compose.ui.Modifier = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val composer = p2 as Composer
                    val keyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = androidx.compose.ui.a_2.d(p2, fillModifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, p2, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, p2, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, p2, modifier)
                    composebridge.ComposeBridge.run(p2, 0) { androidx.tv.material3.Text(text = "Back to sign in", fontSize = androidx.work.impl.s.w(14), fontWeight = androidx.compose.ui.text.font.FontWeight.Medium) }
                    composer.endNode()
                }
            }
            else -> {
                // Any index other than 0 to 3, negatives included, falls here and also renders
                // "Back to sign in".
                if ((p3 and 0x11) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Emit a filling box node that holds the link text
                    val fillModifier: androidx.compose.ui.Modifier = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val composer = p2 as Composer
                    val keyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = androidx.compose.ui.a_2.d(p2, fillModifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, p2, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, p2, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, p2, modifier)
                    composebridge.ComposeBridge.run(p2, 0) { androidx.tv.material3.Text(text = "Back to sign in", fontSize = androidx.work.impl.s.w(14), fontWeight = androidx.compose.ui.text.font.FontWeight.Medium) }
                    composer.endNode()
                }
            }
        }
        // Every branch, skipped or not, reaches this return.
        return Unit
    }

    /**
     * Shared instances, one per index; backToSignInLink and backToSignInLinkAlt draw the same
     * text.
     */
    companion object {
        val forgotPasswordLink = AuthLinkContent(0)
        val createAccountLink = AuthLinkContent(1)
        val qrSignInLink = AuthLinkContent(2)
        val backToSignInLink = AuthLinkContent(3)
        val backToSignInLinkAlt = AuthLinkContent(4)
    }
}
