// O2 stand-in for R8's merged icon holder `outlines.OutlinedIconCache`: the lazily built vector cache its caller uses.
package outlines

import androidx.compose.ui.graphics.vector.ImageVector

object OutlinedIconCache {
    /** The reminder's outlined bell, built once by its first caller. */
    @JvmField
    var outlinedNotifications: ImageVector? = null
}
