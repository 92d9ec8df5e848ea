/*
 * Wraps one cast member so that the loading slot and the error slot both draw CastInitials from
 * item.name; each instance creates its two lambdas once.
 */
package com.syteto.tv.ui.detail

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope
import com.syteto.tv.data.TitleCastMember

/** Image slots that show the member's name instead of the picture. */
class DetailContentSlot(
    val item: TitleCastMember,
) {
    val placeholder: @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Loading) -> Unit = {
        CastInitials(name = item.name)
    }

    val fallback: @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Error) -> Unit = {
        CastInitials(name = item.name)
    }
}
