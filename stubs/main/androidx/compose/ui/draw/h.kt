// O2 stand-in for R8's merged `androidx.compose.ui.draw.h` (ClipKt and AlphaKt): the member its callers use.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object h {
    /** modifier.clip(shape) */
    @JvmStatic
    fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
