/*
 * Adapts a composable lambda to the four-argument content slot of a subcomposed async image. The
 * image scope and painter state are not read. Unless the group can be skipped, the lambda runs
 * with the given composer and a fixed argument of 6.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal class ImageSlotContent(
    private val content: ComposableLambda,
    private val kind: Int,
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State, Composer?, Int, Unit> {
    override fun invoke(p1: SubcomposeAsyncImageScope, p2: AsyncImagePainter.State, composer: Composer?, p3: Int) {
        // Every value of kind takes the same path, so kind never changes what is drawn.
        when (kind) {
            0 -> {
                if ((p3 and 129) == 128 && composer!!.skipping) { composer.skipToGroupEnd(); return }
                    content.invoke(composer!!, 6)
            }
            1 -> {
                if ((p3 and 129) == 128 && composer!!.skipping) { composer.skipToGroupEnd(); return }
                    content.invoke(composer!!, 6)
            }
            2 -> {
                if ((p3 and 129) == 128 && composer!!.skipping) { composer.skipToGroupEnd(); return }
                    content.invoke(composer!!, 6)
            }

            else -> {
                if ((p3 and 129) == 128 && composer!!.skipping) { composer.skipToGroupEnd(); return }
                    content.invoke(composer!!, 6)
            }
        }
    }
}
