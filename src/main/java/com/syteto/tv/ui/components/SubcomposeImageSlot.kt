/*
 * Supplies one composable slot body whose content depends on variant. Both variants clip to the
 * same shape, so the backdrop and the broken-image placeholder share one outline. The scope and
 * slot arguments are never read.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.layout.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import coil.compose.SubcomposeAsyncImageScope

/**
 * Slot content for a `SubcomposeAsyncImage`.
 *
 * Variant 0 draws [PremiumComponents.focusBackdrop], any other variant
 * [PremiumComponents.brokenImagePlaceholder], both clipped to [shape].
 */
class SubcomposeImageSlot(
    val shape: Shape,
    val variant: Int,
) : Function4<SubcomposeAsyncImageScope, Any, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        slot: Any,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // When the changed bits show no parameter change and the composer allows skipping,
                // the slot keeps its previous output instead of drawing again.
                if ((changed and 0x81) == 0x80 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composebridge.ComposeBridge.run(composer, 0) { focusBackdrop(r0_2.c, shape) }
                }
            }
            else -> {
                if ((changed and 0x81) == 0x80 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composebridge.ComposeBridge.run(composer, 0) { brokenImagePlaceholder(r0_2.c, shape) }
                }
            }
        }
    }
}
