package com.syteto.tv.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import com.syteto.tv.data.HomeItem
import nodes.NodeUpdates
import r.e_2
import theme.MiraColors

/**
 * Poster card body: artwork or placeholder, scrim, border, progress track and focus border,
 * emitted in that order inside one centered box. progress is a percentage.
 */
class PosterCardContent(
    val item: HomeItem,
    val shape: e_2,
    val colors: MiraColors,
    val progress: Int,
    val focusedState: MutableState<Boolean>,
) : (Any, n_2, Int) -> Unit {
    override fun invoke(scope: Any, composer: n_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as u_2).C()) {
            composer.S()
        } else {
            val modifier = androidx.compose.ui.p_2.a
            val fillMaxSize = androidx.compose.foundation.layout.r0_2.c
            val center = androidx.compose.ui.c_2.c
            val measurePolicy = androidx.compose.foundation.layout.r_2.d(center, false)
            val composerImpl = composer as u_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = androidx.compose.ui.a_2.d(composer, fillMaxSize)
            val factory = androidx.compose.ui.node.p_2.b
            // Outer box holding the artwork, overlays and progress bar
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.p_2.e
            androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, measurePolicy)
            val setLocalMap = androidx.compose.ui.node.p_2.d
            androidx.compose.runtime.b_2.A(setLocalMap, composer, localMap)
            val setKeyHash = androidx.compose.ui.node.p_2.f
            if (composerImpl.O || composerImpl.M() != keyHash) {
                NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.p_2.c
            androidx.compose.runtime.b_2.A(setModifier, composer, materialized)
            val boxScope = androidx.compose.foundation.layout.x_2.a
            // thumbnailUrl wins over posterUrl. The placeholder draws only when both are null.
            var image = item.thumbnailUrl
            if (image == null) {
                image = item.posterUrl
            }
            if (image != null) {
                // Each image branch opens with its own Y key and closes with p(false). Keep that
                // pair when editing either branch.
                composerImpl.Y(-1883754899)
                val contentScale = androidx.compose.ui.layout.j_2.a
                val alignment = androidx.compose.ui.c_2.l
                PremiumComponents.remoteImage(image, item.title, fillMaxSize, contentScale, null, alignment, composer, 200064, 16)
                composerImpl.p(false)
            } else {
                composerImpl.Y(-1883148818)
                PremiumComponents.posterPlaceholder(fillMaxSize, shape, composer, 6, 0)
                composerImpl.p(false)
            }
            // Vertical scrim fading from transparent into the background color
            val transparent = androidx.compose.ui.graphics.s.f
            val background = colors.background
            // Four stops run from transparent to full background, with background at 0.3f and
            // 0.78f in between.
            val scrimColors = listOf(
                androidx.compose.ui.graphics.s(transparent),
                androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.3f, background)),
                androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.78f, background)),
                androidx.compose.ui.graphics.s(background),
            )
            // Emitted after the artwork, so it lies over it.
            androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.s.f(fillMaxSize, androidx.compose.foundation.gestures.D0_2.t(scrimColors), null, 6),
                composer, 0,
            )
            androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.s.i(boxScope.b(), 1, colors.border, shape), composer, 0,
            )
            // Progress track along the bottom edge
            val trackBounds = androidx.compose.foundation.layout.r0_2.f(
                androidx.compose.foundation.layout.r0_2.d(boxScope.a(modifier, androidx.compose.ui.c_2.q), 1.0f), 3,
            )
            val trackColor = androidx.compose.ui.graphics.s.c(0.2f, androidx.compose.ui.graphics.s.c)
            val rectangle = androidx.compose.ui.graphics.z_2.a
            val trackModifier = androidx.compose.foundation.s.g(trackBounds, trackColor, rectangle)
            val trackPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
            val trackKeyHash = composerImpl.P
            val trackLocalMap = composerImpl.m()
            val trackMaterialized = androidx.compose.ui.a_2.d(composer, trackModifier)
            // Nested box: everything from here to the next p(true) belongs to the track, not the
            // outer box.
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, trackPolicy)
            androidx.compose.runtime.b_2.A(setLocalMap, composer, trackLocalMap)
            if (composerImpl.O || composerImpl.M() != trackKeyHash) {
                NodeUpdates.applyKeyHash(trackKeyHash, composerImpl, trackKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.A(setModifier, composer, trackMaterialized)
            androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.s.g(
                    androidx.compose.foundation.layout.r0_2.d(
                        androidx.compose.foundation.layout.r0_2.a(modifier, 1.0f),
                        (progress / 100.0f).coerceIn(0.0f, 1.0f),
                    ),
                    androidx.compose.ui.graphics.s.c(0.9f, colors.content),
                    rectangle,
                ),
                composer, 0,
            )
            // Closes the track box, so the focus border below belongs to the outer box again.
            composerImpl.p(true)
            // Reads focusedState.value here, so a focus change recomposes this content and toggles
            // the border.
            PremiumComponents.focusBorder(
                focusedState.value, shape, boxScope.b(), 2, androidx.compose.ui.graphics.s(transparent), true,
                composer, 224256, 0,
            )
            // Closes the outer box opened at the first c0().
            composerImpl.p(true)
        }
    }
}
