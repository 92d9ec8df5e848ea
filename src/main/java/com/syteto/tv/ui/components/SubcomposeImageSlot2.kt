/*
 * Each lambda is an extension on SubcomposeAsyncImageScope that takes one AsyncImagePainter state
 * subtype, so it fits only the Coil slot for that state: both Success slots draw the loaded image,
 * and the Loading and Error slots compose nothing.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/** Slot contents for SubcomposeAsyncImage: either draw the image content or draw nothing. */
object SubcomposeImageSlot2 {
    @JvmField val SUBCOMPOSE_FULL: @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Success) -> Unit = {
        SubcomposeAsyncImageContent()
    }

    /**
     * An empty body leaves the area blank while the request is still loading.
     */
    @JvmField val SUBCOMPOSE_EMPTY: @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Loading) -> Unit = {}

    @JvmField val SUBCOMPOSE_PAINT: @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Success) -> Unit = {
        SubcomposeAsyncImageContent()
    }

    /**
     * A failed load also composes nothing, so no error marker replaces the image.
     */
    @JvmField val SUBCOMPOSE_ERROR: @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Error) -> Unit = {}
}
