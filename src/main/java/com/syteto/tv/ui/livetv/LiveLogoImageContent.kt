/*
 * Supplies the error slot of a SubcomposeAsyncImage: when loading fails, a CategoryTag built from
 * the url text and the selection flag is drawn instead, through ComposeBridge.run.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import coil.compose.SubcomposeAsyncImageScope
import com.syteto.tv.ui.components.CategoryTag
import composebridge.ComposeBridge

class LiveLogoImageContent(
    val url: String,
    val isSelected: Boolean,
) : kotlin.jvm.functions.Function4<SubcomposeAsyncImageScope, coil.compose.AsyncImagePainter.State.Error, Composer, Int, Unit> {
    override fun invoke(
        `$this$SubcomposeAsyncImage`: SubcomposeAsyncImageScope,
        state: coil.compose.AsyncImagePainter.State.Error,
        composer: Composer,
        `$changed`: Int,
    ) {
        // Skips only when the flags mark the call unchanged and the composer allows it; the error
        // state is never read.
        if ((`$changed` and 0x81) == 0x80 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier: Modifier = androidx.compose.foundation.layout.r0_2.c
            ComposeBridge.run(composer, 0) { CategoryTag(url, fillModifier, isSelected) }
        }
    }
}
