// O2 stand-in for R8's merged icon holder `icons.IconCache`: the material icon getters and the lazily
// built vector caches its callers use (the detail page's like and reminder buttons).
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
    /** Icons.Filled.ThumbUp ("Liked it"). */
    fun likedIcon(): ImageVector = Icons.Filled.ThumbUp

    /** The reminder's filled bell, built once by its first caller. */
    @JvmField
    var filledNotifications: ImageVector? = null
}
