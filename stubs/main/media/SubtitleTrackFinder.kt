// O2 stand-in for R8's merged helper `media.SubtitleTrackFinder` (a misleading R8 name): the icon getter its caller uses.
package media

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.ui.graphics.vector.ImageVector

object SubtitleTrackFinder {
    /** Icons.Filled.ThumbDown ("Not for me"). */
    fun notLikedIcon(): ImageVector = Icons.Filled.ThumbDown
}
