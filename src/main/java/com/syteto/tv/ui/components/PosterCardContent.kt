/*
 * Draws a poster card as a box: artwork or a placeholder, a vertical scrim into the background
 * color, a layer sized to the card, a thin progress track filled according to progress, and a
 * focus border on top. The body follows the composer's node protocol by hand: it opens a reusable
 * node, creates or reuses it, sets measure policy, composition locals, key hash and modifier, then
 * emits children before endNode. The progress track is a nested box built the same way inside the
 * outer one.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import com.syteto.tv.data.HomeItem
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.MiraColors
import theme.content

class PosterCardContent(
    val item: HomeItem,
    val shape: RoundedCornerShape,
    val colors: MiraColors,
    val progress: Int,
    val focusedState: MutableState<Boolean>,
) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // When the masked change flags equal 16 and the composer is skipping, nothing is
        // re-emitted and the existing group is kept as it is.
        if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val fillMaxSize = androidx.compose.foundation.layout.r0_2.c
            val center = androidx.compose.ui.Alignment.Center
            val measurePolicy = androidx.compose.foundation.layout.r_2.d(center, false)
            val composerImpl = composer as Composer
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = androidx.compose.ui.a_2.d(composer, fillMaxSize)
            val factory = androidx.compose.ui.node.p_2.b
            // Outer box holding the artwork, overlays and progress bar
            composerImpl.startReusableNode()
            // On first composition a node is created from the factory; on later passes the node
            // already in this slot is reused, so the setters below only update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.p_2.e
            androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, measurePolicy)
            val setLocalMap = androidx.compose.ui.node.p_2.d
            androidx.compose.runtime.b_2.A(setLocalMap, composer, localMap)
            val setKeyHash = androidx.compose.ui.node.p_2.f
            // The key-hash setter runs only on insertion or when the remembered value differs, so
            // it is not written on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.p_2.c
            androidx.compose.runtime.b_2.A(setModifier, composer, materialized)
            val boxScope = scope as androidx.compose.foundation.layout.BoxScope
            // posterUrl wins over backdropUrl. The placeholder draws only when both are null.
            var image = item.posterUrl
            if (image == null) {
                image = item.backdropUrl
            }
            // The two branches use different replace-group keys, so switching between artwork and
            // placeholder replaces the group's contents instead of reusing slots from the other
            // branch.
            if (image != null) {
                composerImpl.startReplaceGroup(-1883754899)
                val contentScale = androidx.compose.ui.layout.ContentScale.Crop
                val alignment = androidx.compose.ui.Alignment.TopCenter
                composebridge.ComposeBridge.run(composer, 0) { remoteImage(image, item.title, fillMaxSize, contentScale, alignment = alignment) }
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-1883148818)
                composebridge.ComposeBridge.run(composer, 0) { posterPlaceholder(fillMaxSize, shape) }
                composerImpl.endReplaceGroup()
            }
            // Vertical scrim fading from transparent into the background color
            val transparent = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
            val background = colors.background.value.toLong()
            // verticalGradient spreads the four stops evenly, giving alpha 0, 0.3, 0.78 and 1 at
            // the top, one third, two thirds and the bottom.
            val scrimColors = listOf(
                androidx.compose.ui.graphics.Color(transparent.toULong()),
                androidx.compose.ui.graphics.Color((background).toULong()).copy(alpha = 0.3f),
                androidx.compose.ui.graphics.Color((background).toULong()).copy(alpha = 0.78f),
                androidx.compose.ui.graphics.Color(background.toULong()),
            )
            androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.s.f(fillMaxSize, androidx.compose.ui.graphics.Brush.verticalGradient(scrimColors), null, 6),
                composer, 0,
            )
            // matchParentSize sizes this layer to the box after the other children are measured,
            // so it never enlarges the card.
            androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.s.i(with(boxScope) { modifier.matchParentSize() }, 1, colors.border.value.toLong(), shape), composer, 0,
            )
            // Progress track along the bottom edge
            val trackBounds = androidx.compose.foundation.layout.r0_2.f(
                androidx.compose.foundation.layout.r0_2.d(with(boxScope) { modifier.align(androidx.compose.ui.Alignment.BottomStart) }, 1.0f), 3,
            )
            // The unfilled track is white at 20 percent alpha.
            val trackColor = androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.Color.White.value.toLong()).toULong()).copy(alpha = 0.2f).value.toLong()
            val rectangle = androidx.compose.ui.graphics.z_2.a
            val trackModifier = androidx.compose.foundation.s.g(trackBounds, trackColor, rectangle)
            val trackPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
            val trackKeyHash = composerImpl.compoundKeyHash
            val trackLocalMap = composerImpl.currentCompositionLocalMap
            val trackMaterialized = androidx.compose.ui.a_2.d(composer, trackModifier)
            // This nested node must be closed before the focus border is emitted; otherwise the
            // border would land inside the track box.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, trackPolicy)
            androidx.compose.runtime.b_2.A(setLocalMap, composer, trackLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != trackKeyHash) {
                D0.c_2.x(trackKeyHash, composerImpl, trackKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.A(setModifier, composer, trackMaterialized)
            // The fill's width fraction is progress / 100 clamped to 0..1: 45 gives 0.45, 150
            // gives 1 and any negative value gives 0.
            androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.s.g(
                    androidx.compose.foundation.layout.r0_2.d(
                        androidx.compose.foundation.layout.r0_2.a(modifier, 1.0f),
                        (progress / 100.0f).coerceIn(0.0f, 1.0f),
                    ),
                    androidx.compose.ui.graphics.Color((colors.content.value.toLong()).toULong()).copy(alpha = 0.9f).value.toLong(),
                    rectangle,
                ),
                composer, 0,
            )
            composerImpl.endNode()
            // Emitted last, so it draws above artwork, scrim and track; reading focusedState.value
            // here makes a focus change recompose this content.
            composebridge.ComposeBridge.run(composer, 0) { focusBorder(
                focusedState.value, shape, with(boxScope) { modifier.matchParentSize() }, androidx.compose.ui.unit.Dp(2f), androidx.compose.ui.graphics.Color(transparent.toULong()), true,
            ) }
            // Closes the outer box opened at the start; each startReusableNode in this body needs
            // a matching endNode.
            composerImpl.endNode()
        }
    }
}
