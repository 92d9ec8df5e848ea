/*
 * Holds two composable lambdas for the detail screen. One draws the loaded image inside a
 * subcomposed async image. The other draws a placeholder cell of the similar-titles rail: it
 * passes focusBackdrop a modifier built through r0_2 with 1f and 96, then clipped to 12dp rounded
 * corners.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.syteto.tv.ui.components.focusBackdrop

object ComposeLambdas {
    // Shows the loaded image inside SubcomposeAsyncImage.
    val imageContent: @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Success) -> Unit = {
        SubcomposeAsyncImageContent()
    }

    // Placeholder cell of the similar-titles rail.
    val railPlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
        focusBackdrop(
            androidx.compose.foundation.layout.r0_2.f(
                androidx.compose.foundation.layout.r0_2.d(Modifier, 1f),
                96
            ).clip(androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(12f)))
        )
    }
}
